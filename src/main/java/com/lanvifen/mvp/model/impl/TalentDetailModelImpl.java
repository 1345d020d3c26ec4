/*
 * Posts two requests about one talent posting: getData fetches its details, and applyPosition
 * sends an id and a type to the apply endpoint. Both fill the inherited baseMap after
 * getBaseMapWithUid and report to the caller's listener.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.TalentDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class TalentDetailModelImpl extends BaseModelIml implements TalentDetailModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-host.example/app/pel/details")
                .setRequestName("招聘人才详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription applyPosition(OnHttpResListener onHttpResListener, String id, String type) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        // type is sent unchanged and nothing here checks it, so the caller must supply a value the
        // endpoint accepts.
        baseMap.put("type", type);
        // Uses what code 564, while getData in this class uses 291.
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.app-host.example/app/pel/apply")
                .setRequestName("投递简历或通知面试")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
