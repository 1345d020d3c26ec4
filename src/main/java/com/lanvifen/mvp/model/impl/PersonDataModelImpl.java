/*
 * Loads the user's basic information and sends a sign action, each as a POST built only from
 * getBaseMapWithUid's parameters. Both requests pass false to isShowDialog, which the other models
 * here leave unset. They differ in their what value: 291 for loading and 564 for signing.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.PersonDataModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class PersonDataModelImpl extends BaseModelIml implements PersonDataModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        super.getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/user/my")
                .setRequestName("用户基本信息")
                .setRequestParams(baseMap)
                .isShowDialog(false)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription sign(OnHttpResListener onHttpResListener) {
        // Like getData it adds no keys, so the two calls differ only in endpoint, request name and
        // what value.
        super.getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.newsapp.example/app/user/sign")
                .setRequestName("签到")
                .setRequestParams(baseMap)
                .isShowDialog(false)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
