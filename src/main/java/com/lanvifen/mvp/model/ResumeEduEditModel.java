package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeEduEditModel {
    Subscription delete(OnHttpResListener listener, String id);

    /**
     * id comes last in submit, after the fields, while delete and getData take it alone.
     */
    Subscription submit(OnHttpResListener listener, String school, String startTime, String endTime, String major, String id);

    Subscription getData(OnHttpResListener listener, String id);
}
