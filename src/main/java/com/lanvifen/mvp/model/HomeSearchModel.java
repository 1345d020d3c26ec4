package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface HomeSearchModel {

    Subscription getData(OnHttpResListener listener);

    /**
     * Same leading parameters as HomeModel.getNews, but without sort and categoryId.
     */
    Subscription getNews(OnHttpResListener listener, String page, String pageSize, String type, String keyword);
}
