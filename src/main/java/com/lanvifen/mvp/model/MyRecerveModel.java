package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface MyRecerveModel {
    /**
     * Paged with String page and pageSize, in the same order as MyInviteModel.
     */
    Subscription getData(OnHttpResListener listener, String page, String pageSize);
}
