package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface IssueDesignModel {

    Subscription getCate(OnHttpResListener listener);

    Subscription getData(OnHttpResListener listener, String id);

    /**
     * params is a Map of Object values passed alongside the named String fields.
     */
    Subscription submit(OnHttpResListener listener,String category_id, String city, String title, String startTime, String endTime, String money, Map<String, Object> params);
}
