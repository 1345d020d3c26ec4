/*
 * Fetches hardware details by id with one POST to the ichw details endpoint. Apart from the URL
 * and request name, it matches DesignDetailModelImpl.getData, including what value 291 and the id
 * key.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.HardWareDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class HardWareDetailModelImpl extends BaseModelIml implements HardWareDetailModel {


    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/ichw/details")
                .setRequestName("网吧硬件详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

}
