/*
 * Loads two paged lists for a followed item: getZiXun posts page, pagesize and isobtain to the
 * news endpoint, and getGongXu posts page, pagesize and wid to the supply endpoint. Each call
 * rebuilds the inherited baseMap through getBaseMapWithUid() before adding its keys, then returns
 * the Subscription from RxSendPost.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.AttentionListModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class AttentionListModelImpl extends BaseModelIml implements AttentionListModel {


    @Override
    public Subscription getZiXun(OnHttpResListener onHttpResListener, String page, String pagesize,
                                 String isobtain) {
        getBaseMapWithUid();
        // Paging values are sent as given strings, with no range check here.
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("isobtain", isobtain);
        // HomeModelImpl and HomeSearchModelImpl also call this news endpoint, sending cid and like
        // instead of isobtain.
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/homes/news")
                .setRequestName("咨询文章")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription getGongXu(OnHttpResListener onHttpResListener, String page,
                                  String pagesize, String wid) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("wid", wid);
        return new HttpSender.Builder().setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/recruit/supply")
                .setRequestName("关注供需")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
