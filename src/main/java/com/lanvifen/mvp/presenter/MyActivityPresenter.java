package com.lanvifen.mvp.presenter;

public interface MyActivityPresenter {
    void getNews(String uid, String page, String pagesize);
}
