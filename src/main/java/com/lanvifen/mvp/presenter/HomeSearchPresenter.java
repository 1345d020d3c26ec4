/*
 * Loads search data, and loads a news list by cid, page, pagesize and like.
 */
package com.lanvifen.mvp.presenter;

public interface HomeSearchPresenter {
    void getData();
    void getNews(String cid,String page,String pagesize,String like);
}
