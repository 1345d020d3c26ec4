/*
 * Handles a phone-binding login: sendCode requests a verification code for a mobile number, and
 * bind posts the type, id, name and icon fields with that mobile and code to the login endpoint.
 * Both requests set CacheMode.ONLY_REQUEST_NETWORK so responses come from the network only, and
 * both return the RxJava Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.BindModel;
import com.lanvifen.mvp.model.base.BaseModelIml;
import com.yolanda.nohttp.rest.CacheMode;

import rx.Subscription;

public class BindModelImpl extends BaseModelIml implements BindModel {

    @Override
    public Subscription sendCode(OnHttpResListener onHttpResListener, String mobile) {
        // Calls getBaseMap(), not the getBaseMapWithUid() that every other method in these models
        // calls.
        getBaseMap();
        baseMap.put("mobile", mobile);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/welcome/code")
                .setRequestName("获取验证码")
                .setRequestParams(baseMap)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription bind(OnHttpResListener onHttpResListener, String type, String id,
                             String name, String icon,
                             String mobile, String code) {
        getBaseMap();
        baseMap.put("type", type);
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("icon", icon);
        baseMap.put("mobile", mobile);
        // The code sent here pairs with the mobile above, and sendCode is the request in this
        // class that asks for such a code.
        baseMap.put("code", code);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/welcome/login")
                .setRequestName("登录")
                .setRequestParams(baseMap)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
