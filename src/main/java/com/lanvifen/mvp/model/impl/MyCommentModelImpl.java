/*
 * Fetches the user's own evaluations as a POST through HttpSender and hands the result to the
 * given listener.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.MyCommentModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class MyCommentModelImpl extends BaseModelIml implements MyCommentModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        // No keys are added after this call, so the request parameters are exactly what it puts in
        // baseMap.
        super.getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/user/my_evaluate")
                .setRequestName("我的评论")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
