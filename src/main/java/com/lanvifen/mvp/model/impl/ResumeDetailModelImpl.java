/*
 * Serves a resume's detail view. getData fetches the resume for an id, submitIcon posts an image
 * through fileMap with the same id, and invite sends an apply request carrying id, type and wid.
 * Each method fills the inherited baseMap after getBaseMapWithUid, posts through HttpSender to the
 * listener passed in, and returns the Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.ResumeDetailModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import java.util.Map;

import rx.Subscription;

public class ResumeDetailModelImpl extends BaseModelIml implements ResumeDetailModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        super.getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/resume/my_resume")
                .setRequestName("个人简历详情")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription submitIcon(OnHttpResListener onHttpResListener, String id, Map<String, Object> fileMap) {
        super.getBaseMapWithUid();
        // Only id travels in baseMap, and the image goes through setFileMap; this is the one
        // method in this class that attaches files.
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.newsapp.example/app/resume/images")
                .setRequestName("个人简历上传头像")
                .setRequestParams(baseMap)
                .setFileMap(fileMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription invite(OnHttpResListener onHttpResListener, String id, String type, String wid) {
        super.getBaseMapWithUid();
        baseMap.put("id", id);
        baseMap.put("type", type);
        // wid is sent as a third key next to id and type, and the what value 837 differs from
        // getData's 291 and submitIcon's 564.
        baseMap.put("wid", wid);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.newsapp.example/app/pel/apply")
                .setRequestName("邀请面试")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

}
