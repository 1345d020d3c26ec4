/*
 * Fetches the join details for one id as a POST through HttpSender, hands the response to the
 * supplied listener and returns the request's Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.JoinDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class JoinDetailModelImpl extends BaseModelIml implements JoinDetailModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener,String id) {
        super.getBaseMapWithUid();
        // The id is added to the inherited baseMap, which setRequestParams passes to the request
        // as its whole parameter set.
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/join/details")
                .setRequestName("网吧加盟详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
