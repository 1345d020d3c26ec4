/*
 * Serves search: getData fetches the keyword list, and getNews posts cid, page, pagesize and like
 * to the news endpoint. Both start from getBaseMapWithUid() on the inherited baseMap and return
 * the RxJava Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.HomeSearchModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class HomeSearchModelImpl extends BaseModelIml implements HomeSearchModel {

    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        // No keys are added, so the request carries only what that call prepares.
        getBaseMapWithUid();
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/homes/keyword")
                .setRequestName("关键词列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription getNews(OnHttpResListener onHttpResListener, String cid, String page,
                                String pagesize, String like) {
        getBaseMapWithUid();
        baseMap.put("cid", cid);
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        // Uses the same endpoint and keys as HomeModelImpl.getNews, minus longitude and latitude,
        // and without its cache mode or its isShowDialog(false) setting.
        return new HttpSender.Builder().setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/homes/news")
                .setRequestName("新闻")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
