/*
 * Sends one POST that reports a view to the statistics endpoint, passing type, id and type1 along
 * with whatever getBaseMapWithUid() prepares in the inherited baseMap. The returned RxJava
 * Subscription lets the caller cancel the request.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.AddLookTimeModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class AddLookTimeModelImpl extends BaseModelIml implements AddLookTimeModel {


    @Override
    public Subscription addTime(OnHttpResListener onHttpResListener, String type, String id, String type1) {
        // Runs before the puts so that they add to the map this call prepares.
        getBaseMapWithUid();
        baseMap.put("type", type);
        baseMap.put("id", id);
        baseMap.put("type1", type1);
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/homes/statistics")
                .setRequestName("查看数量加1")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
