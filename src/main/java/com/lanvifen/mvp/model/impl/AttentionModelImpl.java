/*
 * Fetches the paged follow list and toggles following of a user, each as one POST built from the
 * inherited baseMap after getBaseMapWithUid(). The two methods differ only in endpoint, extra keys
 * and what value (291 for the list, 564 for the toggle). Both return the Subscription so the
 * caller can unsubscribe.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.AttentionModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class AttentionModelImpl extends BaseModelIml implements AttentionModel {


    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String page, String pagesize) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/user/follow")
                .setRequestName("关注列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription changeAttention(OnHttpResListener onHttpResListener, String coveruid) {
        // Identical to changeAttention in AttentionDetailModelImpl, with the same endpoint, key
        // and what value.
        getBaseMapWithUid();
        baseMap.put("coveruid", coveruid);
        return new HttpSender.Builder().setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/user/concern")
                .setRequestName("切换关注")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
