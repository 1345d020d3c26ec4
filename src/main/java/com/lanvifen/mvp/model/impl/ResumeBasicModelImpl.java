/*
 * Reads and saves the basic section of a resume. getData posts the base parameters only, while
 * submit adds eleven fields, from id through descr, to baseMap and posts them. Both return the
 * request's Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ResumeBasicModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ResumeBasicModelImpl extends BaseModelIml implements ResumeBasicModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        super.getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/resume/basic_show")
                .setRequestName("个人简历详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String name, String birthday, String sex, String edu, String worklift, String mobile, String email, String provinceid, String cityid, String descr) {
        // The request carries baseMap as filled here, so any new field needs a put in this method
        // before the builder runs.
        super.getBaseMapWithUid();
        // Each of the eleven values is put under its own key exactly as passed, and birthday, sex,
        // edu and the province and city ids are not parsed or validated here.
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("birthday", birthday);
        baseMap.put("sex", sex);
        baseMap.put("edu", edu);
        baseMap.put("worklift", worklift);
        baseMap.put("mobile", mobile);
        baseMap.put("email", email);
        baseMap.put("provinceid", provinceid);
        baseMap.put("cityid", cityid);
        baseMap.put("descr", descr);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.newsapp.example/app/resume/basic")
                .setRequestName("个人简历详情编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
