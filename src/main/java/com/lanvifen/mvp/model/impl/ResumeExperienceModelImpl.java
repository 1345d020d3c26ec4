/*
 * Posts a request for the resume work-experience list and passes the reply to the caller's
 * listener. It returns an rx Subscription that the caller can unsubscribe.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ResumeExperienceModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ResumeExperienceModelImpl extends BaseModelIml implements ResumeExperienceModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        // Runs before the builder so that the inherited baseMap sent below is prepared; this
        // request adds no parameters of its own.
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-host.example/app/resume/work_list")
                .setRequestName("个人简历工作经验列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
