package com.lanvifen.mvp.presenter;

public interface VideoTrainDetailPresenter {
    void getData(String uid);
    void addTime(String id,String num);
}
