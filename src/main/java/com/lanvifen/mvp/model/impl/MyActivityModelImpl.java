/*
 * Requests one page of the user's activity list, filtered by type, as a POST through HttpSender,
 * and returns its Subscription to the caller.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.MyActivityModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class MyActivityModelImpl extends BaseModelIml implements MyActivityModel {
    @Override
    public Subscription getNews(OnHttpResListener onHttpResListener, String page, String pagesize, String type) {
        super.getBaseMapWithUid();
        // page, pagesize and type are put into baseMap as given, with no parsing or range check
        // here, so working out the next page number is left to the caller.
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("type", type);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/user/activity")
                .setRequestName("我的活动")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();

    }
}
