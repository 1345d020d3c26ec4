/*
 * Posts the join section's category, add and single-record requests, each built on the inherited
 * baseMap after getBaseMapWithUid has run. submit puts the text fields into baseMap and passes the
 * uploads separately through setFileMap in the same POST. getData sends an id to the update
 * endpoint. All three return the RxSendPost Subscription so the caller can cancel them.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.IssueJoinModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import java.util.Map;

import rx.Subscription;

public class IssueJoinModelImpl extends BaseModelIml implements IssueJoinModel {
    @Override
    public Subscription getCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.netbar-portal.example/app/join/cate")
                .setRequestName("加盟分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Sends both provinceid and cityid along with the category, name, description, price, regtime
     * and num fields, then attaches fileMap. Every value goes in as a String without checks.
     */
    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String cid, String name
            , String descr, String price, String regtime, String num, String provinceid, String cityid, Map<String, Object> fileMap) {
        getBaseMapWithUid();
        baseMap.put("cid", cid);
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("descr", descr);
        baseMap.put("price", price);
        baseMap.put("regtime", regtime);
        baseMap.put("num", num);
        baseMap.put("provinceid", provinceid);
        baseMap.put("cityid", cityid);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.netbar-portal.example/app/join/add")
                .setRequestName("网吧加盟添加")
                .setRequestParams(baseMap)
                .setFileMap(fileMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Posts only the id to the join update endpoint. The response is handled by the listener the
     * caller passes in.
     */
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.netbar-portal.example/app/join/update")
                .setRequestName("加盟编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
