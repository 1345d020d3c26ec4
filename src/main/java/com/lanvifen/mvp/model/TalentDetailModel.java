package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface TalentDetailModel {

    Subscription getData(OnHttpResListener listener, String id);

    /**
     * applyPosition takes id and then type, both Strings.
     */
    Subscription applyPosition(OnHttpResListener listener, String id, String type);

}
