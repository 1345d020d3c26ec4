/*
 * Loads banners, titles and news; titles and news take longitude and latitude as strings.
 */
package com.lanvifen.mvp.presenter;

/**
 * 主页数据 PRESENTER
 */
public interface HomePresenter {
    void getBanner();
    void getTitle(String longitude, String latitude);
    void getNews(String cid, String page, String pagesize, String like, String longitude, String latitude);
}
