/*
 * Posts the hardware section's category, add and single-record requests. Each method calls
 * getBaseMapWithUid, adds its fields to the inherited baseMap and returns the Subscription from
 * RxSendPost. submit also attaches the caller's fileMap to the same request. getData looks up one
 * record by id on the update endpoint.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.IssueHardWareModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import java.util.Map;

import rx.Subscription;

public class IssueHardWareModelImpl extends BaseModelIml implements IssueHardWareModel {
    /**
     * type comes from the caller rather than being fixed. This lets one method load either set of
     * categories that InterActionModelImpl fixes as "1" for hardware or "2" for chairs.
     */
    @Override
    public Subscription getCate(OnHttpResListener onHttpResListener, String type) {
        getBaseMapWithUid();
        baseMap.put("type", type);
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.netbar-portal.example/app/ichw/cate")
                .setRequestName("网吧硬件分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Sends nine text fields plus the files in fileMap. Unlike getCate, it puts no type field, so
     * nothing in this request marks it as hardware or chairs beyond the values themselves.
     */
    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String cid, String name
            , String news, String descr, String price, String stock, String quiytime, String invoice, Map<String, Object> fileMap) {
        getBaseMapWithUid();
        baseMap.put("cid", cid);
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("news", news);
        baseMap.put("descr", descr);
        baseMap.put("price", price);
        baseMap.put("stock", stock);
        baseMap.put("quiytime", quiytime);
        baseMap.put("invoice", invoice);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.netbar-portal.example/app/ichw/add")
                .setRequestName("网吧硬件添加")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .setFileMap(fileMap)
                .build().RxSendPost();
    }

    /**
     * Fetches one hardware record by id from the update endpoint. It sends no type and no files.
     */
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.netbar-portal.example/app/ichw/update")
                .setRequestName("硬件编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
