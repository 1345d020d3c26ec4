/*
 * Handles one education entry of a resume: load it by id, save it with name, major, gradu and edu,
 * or delete it by id. Every method starts from getBaseMapWithUid, adds its keys to baseMap and
 * posts through HttpSender. The what values are 291, 564 and 837, in that order.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ResumeEduEditModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class ResumeEduEditModelImpl extends BaseModelIml implements ResumeEduEditModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        super.getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/resume/education_show")
                .setRequestName("个人简历教育经历详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String name, String major, String gradu, String edu) {
        super.getBaseMapWithUid();
        // id is sent with the save just as with load and delete, and nothing here decides what an
        // empty or unknown id means.
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("major", major);
        baseMap.put("gradu", gradu);
        baseMap.put("edu", edu);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.newsapp.example/app/resume/education")
                .setRequestName("个人简历教育经历编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription delete(OnHttpResListener onHttpResListener, String id) {
        super.getBaseMapWithUid();
        // delete sends only the id, so it has to be the id of the entry to remove, and nothing
        // here checks first that the entry exists.
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.newsapp.example/app/resume/education_del")
                .setRequestName("个人简历教育经历删除")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
