/*
 * Reads and submits the user's company record. getData posts only the base parameters, while
 * submitData adds seven text fields to baseMap and attaches fileMap as the file part of the same
 * POST. Both return the Subscription from RxSendPost.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.MyCompanyModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import java.util.Map;

import rx.Subscription;

public class MyCompanyModelImpl extends BaseModelIml implements MyCompanyModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        super.getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.newsapp.example/app/user/company")
                .setRequestName("获取我的公司")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription submitData(OnHttpResListener onHttpResListener, String company_name, String province, String city, String area, String register_time, String introduction, String address,
                                   Map<String, Object> fileMap) {
        // All seven text values are put under their keys as given, and register_time stays a
        // string, so its date format is settled before this call.
        super.getBaseMapWithUid();
        baseMap.put("company_name", company_name);
        baseMap.put("province", province);
        baseMap.put("city", city);
        baseMap.put("area", area);
        baseMap.put("register_time", register_time);
        baseMap.put("introduction", introduction);
        baseMap.put("address", address);
        // fileMap goes to setFileMap unchanged while the text fields travel in baseMap, and
        // getData sets no file map at all.
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.newsapp.example/app/user/company_submit")
                .setRequestName("提交我的公司")
                .setRequestParams(baseMap)
                .setFileMap(fileMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
