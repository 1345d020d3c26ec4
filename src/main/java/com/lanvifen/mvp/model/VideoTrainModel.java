package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface VideoTrainModel {
    Subscription getList(OnHttpResListener listener, String page, String pageSize, String cid, String like, String type);

    Subscription getCate(OnHttpResListener listener);

    /**
     * goVideo takes integral after the id; both are Strings.
     */
    Subscription goVideo(OnHttpResListener listener, String id, String integral);
}
