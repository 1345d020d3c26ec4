package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface HomeModel {

    Subscription getBanner(OnHttpResListener listener);

    /**
     * Six String parameters follow the listener, so argument order must match exactly.
     */
    Subscription getNews(OnHttpResListener listener, String page, String pageSize, String type, String keyword, String sort, String categoryId);

    /**
     * getTitle takes type before id; the compiler will not catch them swapped.
     */
    Subscription getTitle(OnHttpResListener listener,String type, String id);
}
