/*
 * Backs a news detail screen with three POSTs: getData loads the item by id and cid with the
 * caller's longitude and latitude, submitApply sends a registration with name and mobile for a
 * nid, and changeAttention toggles following of a coveruid. Each rebuilds the inherited baseMap
 * through getBaseMapWithUid(), adds its keys and returns the Subscription from RxSendPost.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.HomeDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class HomeDetailModelImpl extends BaseModelIml implements HomeDetailModel {


    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id, String cid,
                                String longitude, String latitude) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        baseMap.put("cid", cid);
        // Coordinates pass through as strings, with no parsing or range check here.
        baseMap.put("longitude", longitude);
        baseMap.put("latitude", latitude);
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/homes/details")
                .setRequestName("新闻详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription submitApply(OnHttpResListener onHttpResListener, String nid, String name,
                                    String mobile) {
        // name and mobile are sent exactly as given, with no check here.
        getBaseMapWithUid();
        baseMap.put("nid", nid);
        baseMap.put("name", name);
        baseMap.put("mobile", mobile);
        return new HttpSender.Builder().setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/homes/registration")
                .setRequestName("报名提交")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription changeAttention(OnHttpResListener onHttpResListener, String coveruid) {
        getBaseMapWithUid();
        baseMap.put("coveruid", coveruid);
        // Posts to the same concern endpoint as AttentionModelImpl and AttentionDetailModelImpl,
        // but with what value 837 instead of 564.
        return new HttpSender.Builder().setWhat(837)
                .setRequestUrl("https://www.app-service.example/app/user/concern")
                .setRequestName("切换关注")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
