/*
 * Declares three calls, getCate, getData by id and submit with fourteen String fields. Each takes
 * an OnHttpResListener and returns an RxJava Subscription the caller can keep to unsubscribe.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface IssueTalentModel {

    Subscription getCate(OnHttpResListener listener);

    Subscription getData(OnHttpResListener listener, String id);

    Subscription submit(OnHttpResListener listener, String id, String positionid, String name, String provinceid,
                        String cityid, String experienceid, String edu, String salary, String address,
                        String worknat, String content, String descr, String companyinfo, String nums);
}
