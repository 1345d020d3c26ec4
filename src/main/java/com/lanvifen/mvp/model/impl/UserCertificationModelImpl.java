/*
 * Reads and updates the user's profile. getData posts to the modify endpoint to load the current
 * values, and submitData posts the edited fields plus attached files to submit_modify. Both start
 * from the inherited baseMap and return an rx Subscription.
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.UserCertificationModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import java.util.Map;

import rx.Subscription;

public class UserCertificationModelImpl extends BaseModelIml implements UserCertificationModel {
    @Override
    public Subscription getData(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-host.example/app/user/modify")
                .setRequestName("获取个人资料")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription submitData(OnHttpResListener onHttpResListener, String real_name, String sex, String province, String city, String area, String birthday, Map<String, Object> fileMap) {
        getBaseMapWithUid();
        // The six text fields go into baseMap as given; none is checked here for null or empty.
        baseMap.put("real_name", real_name);
        baseMap.put("sex", sex);
        baseMap.put("province", province);
        baseMap.put("city", city);
        baseMap.put("area", area);
        baseMap.put("birthday", birthday);
        // Files travel in a separate map through setFileMap, apart from the text parameters, and
        // what code 564 differs from getData's 291.
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.app-host.example/app/user/submit_modify")
                .setRequestName("提交个人资料")
                .setRequestParams(baseMap)
                .setFileMap(fileMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
