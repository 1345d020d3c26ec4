package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface LoginModel {

    Subscription getCode(OnHttpResListener listener, String mobile);

    Subscription getLoginInfo(OnHttpResListener listener, String mobile, String code);

    /**
     * Same order as the first four values of BindModel.bind: type, id, name and icon.
     */
    Subscription thirdLogin(OnHttpResListener listener, String type, String id, String name, String icon);

}
