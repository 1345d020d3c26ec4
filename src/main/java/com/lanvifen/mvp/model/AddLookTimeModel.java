package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface AddLookTimeModel {

    /**
     * Every argument, including seconds, is a String, so callers convert numbers before calling.
     */
    Subscription addTime(OnHttpResListener listener, String id, String seconds, String type);
}
