/*
 * Fetches the resume category list as a POST through HttpSender, with only the base parameters and
 * the what value 4369, and returns its Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ResumeCateModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ResumeCateModelImpl extends BaseModelIml implements ResumeCateModel {
    @Override
    public Subscription getCate(OnHttpResListener onHttpResListener) {
        // No extra keys are put, so the category request depends only on what getBaseMapWithUid
        // places in baseMap.
        super.getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(4369)
                .setRequestUrl("https://www.newsapp.example/app/resume/cate")
                .setRequestName("分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
