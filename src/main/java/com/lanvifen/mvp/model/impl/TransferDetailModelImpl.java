/*
 * Fetches the detail of one transfer listing by id with a POST. The reply goes to the given
 * listener, and the call returns the rx Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.TransferDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class TransferDetailModelImpl extends BaseModelIml implements TransferDetailModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        // Must follow getBaseMapWithUid so that the id is added to the map that call prepared.
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-host.example/app/tra/details")
                .setRequestName("网吧转让详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
