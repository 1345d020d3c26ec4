/*
 * Fetches one decoration design's details by id with a single POST. It sends id plus whatever
 * getBaseMapWithUid() prepares in the inherited baseMap, and returns the RxJava Subscription so
 * the caller can unsubscribe.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.DesignDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class DesignDetailModelImpl extends BaseModelIml implements DesignDetailModel {


    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/reno/details")
                .setRequestName("装修设计详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
