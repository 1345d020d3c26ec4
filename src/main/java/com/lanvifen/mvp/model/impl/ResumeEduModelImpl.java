/*
 * Fetches the list of education entries on the user's resume as a POST carrying only the base
 * parameters, and returns its Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ResumeEduModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ResumeEduModelImpl extends BaseModelIml implements ResumeEduModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        // Single entries are loaded and edited by id through ResumeEduEditModelImpl, while this
        // list call takes no id.
        super.getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/resume/education_list")
                .setRequestName("个人简历教育经历列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
