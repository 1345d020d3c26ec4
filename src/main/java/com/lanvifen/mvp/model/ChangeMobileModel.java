package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ChangeMobileModel {

    Subscription getCode(OnHttpResListener listener, String mobile);

    /**
     * mobile, old_mobile and code are all Strings; swapping them still compiles.
     */
    Subscription changeMobile(OnHttpResListener listener, String mobile, String old_mobile, String code);
}
