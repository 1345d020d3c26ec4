/*
 * Posts the local service section's category, add and single-record requests through
 * HttpSender.Builder. Each request starts from getBaseMapWithUid on the inherited baseMap. This
 * class's submit, unlike the design, hardware, join and transfer versions, takes no fileMap, so
 * its request carries only text fields. getData sends an id to the update endpoint.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.IssueServiceModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class IssueServiceModelImpl extends BaseModelIml implements IssueServiceModel{
    @Override
    public Subscription getCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.netbar-portal.example/app/tech/cate")
                .setRequestName("本地网维分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * The request carries only the eight text fields, which include provinceid, cityid and nature.
     * No file map is set on the builder.
     */
    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String cid, String name
            , String provinceid, String cityid, String descr, String price, String nature) {
        getBaseMapWithUid();
        baseMap.put("cid", cid);
        baseMap.put("id", id);
        baseMap.put("name", name);
        baseMap.put("provinceid", provinceid);
        baseMap.put("cityid", cityid);
        baseMap.put("descr", descr);
        baseMap.put("price", price);
        baseMap.put("nature", nature);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.netbar-portal.example/app/tech/add")
                .setRequestName("本地网维添加")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Fetches one service record by id. It adds no field beyond id.
     */
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id",id);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.netbar-portal.example/app/tech/update")
                .setRequestName("本地网维编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
