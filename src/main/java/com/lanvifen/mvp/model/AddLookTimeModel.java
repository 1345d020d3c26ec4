package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface AddLookTimeModel {

    /**
     * Every argument is a String, so callers convert numbers before calling.
     */
    Subscription addTime(OnHttpResListener listener, String type, String id, String type1);
}
