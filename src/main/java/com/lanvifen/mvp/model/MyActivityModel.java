package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface MyActivityModel {

    /**
     * type comes before page and pageSize here, unlike HomeModel.getNews.
     */
    Subscription getNews(OnHttpResListener listener,String type,String page,String pageSize);
}
