/*
 * Wraps two POST requests about a followed item: getData loads follow details for a wid, and
 * changeAttention toggles following of a coveruid. Both fill the inherited baseMap after
 * getBaseMapWithUid(), hand it to HttpSender as the parameters and return the RxJava Subscription
 * from RxSendPost.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.AttentionDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class AttentionDetailModelImpl extends BaseModelIml implements AttentionDetailModel {


    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String wid) {
        getBaseMapWithUid();
        baseMap.put("wid", wid);
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/user/follow_details")
                .setRequestName("关注详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription changeAttention(OnHttpResListener onHttpResListener, String coveruid) {
        getBaseMapWithUid();
        baseMap.put("coveruid", coveruid);
        // Uses what value 564 where getData uses 291. The same concern endpoint and value also
        // appear in AttentionModelImpl, while HomeDetailModelImpl uses 837 for it.
        return new HttpSender.Builder().setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/user/concern")
                .setRequestName("切换关注")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
