/*
 * Requests one page of the user's invitation list, sends page and pagesize on top of the base
 * parameters, and returns the POST's Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.MyInviteModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class MyInviteModelImpl extends BaseModelIml implements MyInviteModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String page, String pagesize) {
        super.getBaseMapWithUid();
        // Both paging values are strings put in as given, and nothing here checks that they are
        // positive or numeric.
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/recruit/recruit_list")
                .setRequestName("我的邀请")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
