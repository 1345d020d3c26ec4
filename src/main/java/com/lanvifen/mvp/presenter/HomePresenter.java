package com.lanvifen.mvp.presenter;

/**
 * 主页数据 PRESENTER
 */
public interface HomePresenter {
    void getBanner();
    void getTitle(String page, String uid);
    void getNews(String clicktype, String page, String pagesize, String uid, String tag, String cid);
}
