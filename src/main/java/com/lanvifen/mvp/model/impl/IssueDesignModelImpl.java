/*
 * Posts the design section's category, add and single-record requests. Each one first calls
 * getBaseMapWithUid on the inherited baseMap and then builds a POST with HttpSender.Builder.
 * submit sends the text fields in baseMap and the caller's uploads in fileMap in one request.
 * getData fetches one record by id from the update endpoint. The what values 291, 564 and 837 are
 * reused by the other Issue model classes for the same three roles.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.IssueDesignModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import java.util.Map;

import rx.Subscription;

public class IssueDesignModelImpl extends BaseModelIml implements IssueDesignModel {
    @Override
    public Subscription getCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.netbar-portal.example/app/reno/cate")
                .setRequestName("装修设计分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * id is put like any other text field, so the same call carries whatever id the caller holds.
     * fileMap is passed to setFileMap as a separate argument and is never merged into baseMap.
     */
    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String cid, String name
            , String descr, String price, String measure, Map<String, Object> fileMap) {
        getBaseMapWithUid();
        baseMap.put("cid", cid);
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("descr", descr);
        baseMap.put("price", price);
        baseMap.put("measure", measure);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.netbar-portal.example/app/reno/add")
                .setRequestName("装修设计添加")
                .setRequestParams(baseMap)
                .setFileMap(fileMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Sends only id beyond the base fields. It posts to the update endpoint, without files, and
     * the reply goes to the listener.
     */
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.netbar-portal.example/app/reno/update")
                .setRequestName("装修设计编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
