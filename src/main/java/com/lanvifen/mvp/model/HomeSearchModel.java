package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface HomeSearchModel {

    Subscription getData(OnHttpResListener listener);

    /**
     * Same leading parameters as HomeModel.getNews, but without longitude and latitude.
     */
    Subscription getNews(OnHttpResListener listener, String cid, String page, String pageSize, String like);
}
