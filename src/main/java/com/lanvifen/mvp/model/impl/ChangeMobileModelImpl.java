/*
 * Changes the phone number bound to the account in two steps: getCode asks for a verification code
 * for a mobile, then changeMobile posts mobile, old_mobile and that code. Both build on the
 * inherited baseMap after getBaseMapWithUid() and return the Subscription from RxSendPost.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ChangeMobileModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ChangeMobileModelImpl extends BaseModelIml implements ChangeMobileModel {

    @Override
    public Subscription getCode(OnHttpResListener onHttpResListener, String mobile) {
        getBaseMapWithUid();
        baseMap.put("mobile", mobile);
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/homes/mobile_code")
                .setRequestName("获取修改手机验证码")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription changeMobile(OnHttpResListener onHttpResListener, String mobile, String old_mobile,
                                     String code) {
        getBaseMapWithUid();
        // The new mobile and old_mobile go together with the code, so the code obtained through
        // getCode has to be supplied here.
        baseMap.put("mobile", mobile);
        baseMap.put("old_mobile", old_mobile);
        baseMap.put("code", code);
        return new HttpSender.Builder().setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/homes/update_mobile")
                .setRequestName("修改绑定手机")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
