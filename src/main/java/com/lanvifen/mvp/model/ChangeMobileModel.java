package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ChangeMobileModel {

    Subscription getCode(OnHttpResListener listener, String mobile);

    /**
     * mobile, code and password are all Strings; swapping them still compiles.
     */
    Subscription changeMobile(OnHttpResListener listener, String mobile, String code, String password);
}
