package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeExperienceEditModel {

    /**
     * submit puts id first, before name; six Strings in a row, so order goes unchecked.
     */
    Subscription submit(OnHttpResListener listener, String id, String name, String position, String gotime, String uptime, String content);

    Subscription delete(OnHttpResListener listener, String id);

    Subscription getData(OnHttpResListener listener, String id);
}
