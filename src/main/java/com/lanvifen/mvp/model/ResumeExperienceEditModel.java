package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeExperienceEditModel {

    /**
     * submit puts id last, after hobby_id; six Strings in a row, so order goes unchecked.
     */
    Subscription submit(OnHttpResListener listener, String company, String post, String startTime, String endTime, String hobby_id, String id);

    Subscription delete(OnHttpResListener listener, String id);

    Subscription getData(OnHttpResListener listener, String id);
}
