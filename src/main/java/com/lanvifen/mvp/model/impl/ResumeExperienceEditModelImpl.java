/*
 * Handles one work-experience entry of a resume: load it by id, save it with name, position,
 * gotime, uptime and content, or delete it by id. Each method fills the inherited baseMap after
 * getBaseMapWithUid and posts through HttpSender. The what values are 291, 564 and 837 for load,
 * save and delete.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ResumeExperienceEditModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ResumeExperienceEditModelImpl extends BaseModelIml implements ResumeExperienceEditModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        super.getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/resume/work_show")
                .setRequestName("个人简历工作经验详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String name, String position, String gotime, String uptime, String content) {
        super.getBaseMapWithUid();
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("position", position);
        // gotime and uptime are plain strings, and nothing here checks their format or that one
        // comes before the other.
        baseMap.put("gotime", gotime);
        baseMap.put("uptime", uptime);
        baseMap.put("content", content);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.newsapp.example/app/resume/work")
                .setRequestName("个人简历工作经验列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * submit and delete share one request name string, so only the endpoint and the what value
     * tell them apart in the built request.
     */
    @Override
    public Subscription delete(OnHttpResListener onHttpResListener, String id) {
        super.getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.newsapp.example/app/resume/work_del")
                .setRequestName("个人简历工作经验列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
