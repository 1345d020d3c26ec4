package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface IssueHardWareModel {

    /**
     * getCate takes a type here, unlike the other Issue models.
     */
    Subscription getCate(OnHttpResListener listener,String type);

    Subscription getData(OnHttpResListener listener, String id);

    /**
     * Same signature as IssueJoinModel.submit: nine Strings and a map, so order errors compile
     * silently.
     */
    Subscription submit(OnHttpResListener listener,String category_id, String city, String contacts, String address, String tel, String title, String money, String expire_time, String image_id, Map<String, Object> params);

}
