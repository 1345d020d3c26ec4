package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface ResumeDetailModel {

    Subscription getData(OnHttpResListener listener, String id);

    /**
     * invite takes three Strings, so id, type and wid must stay in order.
     */
    Subscription invite(OnHttpResListener listener, String id, String type, String wid);

    /**
     * submitIcon sends extra values through a Map keyed by String with Object values.
     */
    Subscription submitIcon(OnHttpResListener listener, String id, Map<String, Object> fileMap);
}
