/*
 * Posts two requests about one training video: getData loads its details by id, and addTime sends
 * the id with a num value to the playnum endpoint. Each begins with getBaseMapWithUid and returns
 * an rx Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.VideoTrainDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class VideoTrainDetailModelImpl extends BaseModelIml implements VideoTrainDetailModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-host.example/app/video/details")
                .setRequestName("视频培训详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription addTime(OnHttpResListener onHttpResListener, String id, String num) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        // num is sent as given; this code does no arithmetic or range check on it.
        baseMap.put("num", num);
        // Uses what code 564, which keeps it apart from getData's 291.
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.app-host.example/app/video/playnum")
                .setRequestName("视频点击次数")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
