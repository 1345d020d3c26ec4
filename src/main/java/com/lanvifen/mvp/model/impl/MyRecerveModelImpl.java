/*
 * Fetches the received resumes and invitations for an id, with type sent alongside, as a POST
 * whose response reaches the given listener.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.MyRecerveModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class MyRecerveModelImpl extends BaseModelIml implements MyRecerveModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id, String type) {
        super.getBaseMapWithUid();
        // id and type are added after getBaseMapWithUid, because the request sends what baseMap
        // holds as its parameters.
        baseMap.put("id", id);
        baseMap.put("type", type);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/recruit/received")
                .setRequestName("我收到的简历和邀请")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
