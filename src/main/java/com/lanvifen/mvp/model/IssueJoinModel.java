package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface IssueJoinModel {
    Subscription getCate(OnHttpResListener listener);
    Subscription getData(OnHttpResListener listener, String id);
    /**
     * submit matches IssueHardWareModel.submit, but getCate here takes no type.
     */
    Subscription submit(OnHttpResListener listener,String category_id, String city, String contacts, String address, String tel, String title, String money, String expire_time, String image_id, Map<String, Object> params);

}
