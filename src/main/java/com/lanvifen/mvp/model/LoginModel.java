package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface LoginModel {

    Subscription getCode(OnHttpResListener listener, String mobile);

    Subscription getLoginInfo(OnHttpResListener listener, String mobile, String code);

    /**
     * Order differs from BindModel.bind: here type comes before name and image.
     */
    Subscription thirdLogin(OnHttpResListener listener, String openId, String type, String name, String image);

}
