/*
 * Fetches the positions the user applied for, with no parameters of its own beyond what
 * getBaseMapWithUid leaves in baseMap.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.MyApplyModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class MyApplyModelImpl extends BaseModelIml implements MyApplyModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        super.getBaseMapWithUid();
        // The response goes to onHttpResListener, and the caller keeps the returned Subscription
        // as its handle.
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/resume/apply")
                .setRequestName("我申请的职位")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
