/*
 * Reads and posts comments on an item identified by type and nid: getComment fetches a page of the
 * comment list, and submitComent posts new text. Both fill the inherited baseMap after
 * getBaseMapWithUid(), pass it to HttpSender and return the RxJava Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.CommentModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class CommentModelImpl extends BaseModelIml implements CommentModel {


    @Override
    public Subscription getComment(OnHttpResListener onHttpResListener, String page, String pagesize,
                                   String type, String nid) {
        getBaseMapWithUid();
        baseMap.put("type", type);
        baseMap.put("nid", nid);
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        // Uses what value 4369, not the 291 that list requests use in the other models here.
        return new HttpSender.Builder().setWhat(4369)
                .setRequestUrl("https://www.app-service.example/app/homes/evaluate_list")
                .setRequestName("评论列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }

    @Override
    public Subscription submitComent(OnHttpResListener onHttpResListener, String type, String nid, String text) {
        getBaseMapWithUid();
        baseMap.put("nid", nid);
        baseMap.put("text", text);
        baseMap.put("type", type);
        // Takes the same type and nid keys as getComment, plus text, under what value 8738.
        return new HttpSender.Builder().setWhat(8738)
                .setRequestUrl("https://www.app-service.example/app/homes/evaluate")
                .setRequestName("评论提交")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build()
                .RxSendPost();
    }
}
