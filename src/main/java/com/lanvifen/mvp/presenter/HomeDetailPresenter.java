package com.lanvifen.mvp.presenter;

public interface HomeDetailPresenter {
    void getData(String id, String uid, String page, String pagesize);
    void submitApply(String uid, String id, String tag);
    void changeAttention(String clicktype);
}
