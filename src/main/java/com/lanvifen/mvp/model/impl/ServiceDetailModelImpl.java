/*
 * Fetches one service-detail record by id with a POST. The reply goes to the supplied listener,
 * and the call returns the rx Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ServiceDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ServiceDetailModelImpl extends BaseModelIml implements ServiceDetailModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        // The id is added after getBaseMapWithUid, so it goes into the map that call prepared and
        // is sent with the request.
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-host.example/app/tech/details")
                .setRequestName("本地网维详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
