/*
 * Posts the transfer section's category, add and single-record requests. Each method prepares the
 * inherited baseMap with getBaseMapWithUid and adds its own fields. It then builds a POST whose
 * Subscription is returned. submit combines thirteen text fields with the caller's fileMap in one
 * request. getData sends an id to the update endpoint.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.IssueZhuanRangModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import java.util.Map;

import rx.Subscription;

public class IssueZhuanRangModelImpl extends BaseModelIml implements IssueZhuanRangModel {
    @Override
    public Subscription getCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.netbar-portal.example/app/tra/cate")
                .setRequestName("网吧转让分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Puts every text argument under a key of the same name, including bus under "bus". This
     * differs from InterActionModelImpl.getTransgerList, which sends its bus filter under
     * "degree". The files in fileMap travel in the same request.
     */
    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String cid, String name
            , String provinceid, String cityid, String descr, String price, String cost, String scale, String bus, String level, String florg, String adr, Map<String, Object> fileMap) {
        getBaseMapWithUid();
        baseMap.put("cid", cid);
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("provinceid", provinceid);
        baseMap.put("cityid", cityid);
        baseMap.put("descr", descr);
        baseMap.put("price", price);
        baseMap.put("cost", cost);
        baseMap.put("scale", scale);
        baseMap.put("bus", bus);
        baseMap.put("level", level);
        baseMap.put("florg", florg);
        baseMap.put("adr", adr);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.netbar-portal.example/app/tra/add")
                .setRequestName("网吧转让添加")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .setFileMap(fileMap)
                .build().RxSendPost();
    }

    /**
     * Fetches one transfer record by id, with no files and no other fields.
     */
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.netbar-portal.example/app/tra/update")
                .setRequestName("转让编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
