/*
 * Supplies the home screen with three POSTs: getTitle loads column titles for a location, getNews
 * loads a page of news filtered by cid and like with the location, and getBanner loads carousel
 * items. Each starts from getBaseMapWithUid() on the inherited baseMap and returns the
 * Subscription from RxSendPost. getNews and getBanner also pass isShowDialog(false).
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.HomeModel;
import com.lanvifen.mvp.model.base.BaseModelIml;
import com.yolanda.nohttp.rest.CacheMode;

import rx.Subscription;

public class HomeModelImpl extends BaseModelIml implements HomeModel {


    @Override
    public Subscription getTitle(OnHttpResListener onHttpResListener, String longitude,
                                 String latitude) {
        getBaseMapWithUid();
        baseMap.put("longitude", longitude);
        baseMap.put("latitude", latitude);
        return new HttpSender.Builder().setWhat(291)
                .setRequestUrl("https://www.app-service.example/app/homes/index_column")
                .setRequestName("首页栏目")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription getNews(OnHttpResListener onHttpResListener, String cid, String page,
                                String pagesize, String like, String longitude, String latitude) {
        getBaseMapWithUid();
        baseMap.put("cid", cid);
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("longitude", longitude);
        baseMap.put("latitude", latitude);
        // Sets CacheMode.ONLY_REQUEST_NETWORK so each page comes from the network.
        // HomeSearchModelImpl.getNews also calls this news endpoint but leaves out longitude,
        // latitude and this cache mode.
        return new HttpSender.Builder().setWhat(564)
                .setRequestUrl("https://www.app-service.example/app/homes/news")
                .isShowDialog(false)
                .setRequestName("首页新闻")
                .setCacheMode(CacheMode.ONLY_REQUEST_NETWORK)
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription getBanner(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        // Adds no keys, so the request sends only what getBaseMapWithUid() prepares. It pairs what
        // value 837 with the user banner endpoint.
        return new HttpSender.Builder().setWhat(837)
                .setRequestUrl("https://www.app-service.example/app/user/banner")
                .setRequestName("首页轮播")
                .isShowDialog(false)
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
