package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface HomeModel {

    Subscription getBanner(OnHttpResListener listener);

    /**
     * Six String parameters follow the listener, so argument order must match exactly.
     */
    Subscription getNews(OnHttpResListener listener, String cid, String page, String pageSize, String like, String longitude, String latitude);

    /**
     * getTitle takes longitude before latitude; the compiler will not catch them swapped.
     */
    Subscription getTitle(OnHttpResListener listener,String longitude, String latitude);
}
