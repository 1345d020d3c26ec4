/*
 * Builds the sign-in requests: fetching a code for a mobile number, logging in with mobile and
 * code, and a third-party login carrying a type, id, name and icon. Each method fills the
 * inherited baseMap and builds a POST through HttpSender with NoHttp's ONLY_REQUEST_NETWORK cache
 * mode. It then returns the Subscription, so the caller can unsubscribe it.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.LoginModel;
import com.lanvifen.mvp.model.base.BaseModelIml;
import com.yolanda.nohttp.rest.CacheMode;

import rx.Subscription;

public class LoginModelImpl extends BaseModelIml implements LoginModel {


    @Override
    public Subscription getLoginInfo(OnHttpResListener onHttpResListener,String mobile,String code) {

        // Calls getBaseMap, not the getBaseMapWithUid used by the other models, before adding the
        // mobile number and code.
        super.getBaseMap();
        baseMap.put("mobile", mobile);
        baseMap.put("code", code);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/welcome/login")
                .setRequestName("登录")
                .setRequestParams(baseMap)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Only the mobile number is added, and like the other two methods it forces a network request
     * through ONLY_REQUEST_NETWORK.
     */
    @Override
    public Subscription getCode(OnHttpResListener onHttpResListener,String mobile) {
        super.getBaseMap();
        baseMap.put("mobile", mobile);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.newsapp.example/app/welcome/code")
                .setRequestName("获取验证码")
                .setRequestParams(baseMap)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * The four values are sent as given, and the what value 837 differs from the 291 used by login
     * and the 564 used by getCode.
     */
    @Override
    public Subscription thirdLogin(OnHttpResListener onHttpResListener,String type,String id,String name,String icon) {
        super.getBaseMap();
        baseMap.put("type",type);
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("icon", icon);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.newsapp.example/app/welcome/landing")
                .setRequestName("三方登录")
                .setRequestParams(baseMap)
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
