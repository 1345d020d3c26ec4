/*
 * Reads and saves the expected-work part of a resume. getData posts the base parameters, and
 * editData adds position, worknat, price and other before posting. Both return the Subscription
 * from RxSendPost.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ResumeExpectModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ResumeExpectModelImpl extends BaseModelIml implements ResumeExpectModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        super.getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/resume/expect_show")
                .setRequestName("个人简历期望工作详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription editData(OnHttpResListener onHttpResListener, String position, String worknat, String price, String other) {
        super.getBaseMapWithUid();
        // Unlike the submit calls of the other resume edit models, no id is sent, so this save
        // carries only the base parameters and these four values.
        baseMap.put("position", position);
        baseMap.put("worknat", worknat);
        // price is a string put in as given, and it is not parsed or range-checked here.
        baseMap.put("price", price);
        baseMap.put("other", other);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.newsapp.example/app/resume/expect")
                .setRequestName("个人简历期望工作编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
