/*
 * Posts the recruitment section's category, publish and single-record requests. Each method calls
 * getBaseMapWithUid, then fills the inherited baseMap and returns the Subscription from
 * RxSendPost. submit sends only text fields, with no file map. getData asks the update endpoint
 * for one record by id. The category request goes to the same endpoint that
 * InterActionModelImpl.getTalentCate uses.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.IssueTalentModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class IssueTalentModelImpl extends BaseModelIml implements IssueTalentModel {
    @Override
    public Subscription getCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.netbar-portal.example/app/pel/cate")
                .setRequestName("招聘信息招聘分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Takes fourteen String arguments. The put order below differs from the parameter order: descr
     * is put last.
     */
    @Override
    public Subscription submit(OnHttpResListener onHttpResListener, String id, String positionid, String name
            , String provinceid, String cityid, String experienceid, String edu, String salary, String address
            , String worknat, String content, String descr, String companyinfo, String nums) {
        getBaseMapWithUid();
        baseMap.put("positionid", positionid);
        baseMap.put("name", name);
        baseMap.put("id", id);
        baseMap.put("provinceid", provinceid);
        baseMap.put("cityid", cityid);
        baseMap.put("experienceid", experienceid);
        baseMap.put("edu", edu);
        baseMap.put("salary", salary);
        baseMap.put("address", address);
        baseMap.put("worknat", worknat);
        baseMap.put("content", content);
        baseMap.put("companyinfo", companyinfo);
        // The field is named nums here, while the join section uses num. Each key must match what
        // the endpoint reads.
        baseMap.put("nums", nums);
        baseMap.put("descr", descr);
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.netbar-portal.example/app/pel/add")
                .setRequestName("招聘信息招聘发布")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Fetches one recruitment record by id from the update endpoint, with no other fields.
     */
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener, String id) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.netbar-portal.example/app/pel/update")
                .setRequestName("人才招聘编辑")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
