/*
 * Fetches recommended channels and submits the user's channel choice, each as a POST built from
 * the inherited baseMap after getBaseMapWithUid(). getData adds no keys of its own, so it sends
 * only what that call prepares, and submit adds cate.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ChannelModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ChannelModelImpl extends BaseModelIml implements ChannelModel {

    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/homes/addchannel")
                .setRequestName("频道推荐")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String cate) {
        getBaseMapWithUid();
        // cate is sent as one string, and how several channels are packed into it is left to the
        // caller.
        baseMap.put("cate", cate);
        return new HttpSender.Builder().setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/homes/userchannel")
                .setRequestName("频道提交")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
