package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface VideoTrainModel {
    Subscription getList(OnHttpResListener listener, String page, String pageSize, String categoryId, String type, String sort);

    Subscription getCate(OnHttpResListener listener);

    /**
     * goVideo takes urlName after the id; both are Strings.
     */
    Subscription goVideo(OnHttpResListener listener, String id, String urlName);
}
