/*
 * Declares getData and a submit with eleven String fields; both take an OnHttpResListener and
 * return an RxJava Subscription.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeBasicModel {

    Subscription getData(OnHttpResListener listener);

    Subscription submit(OnHttpResListener listener, String id, String name, String birthday, String sex, String edu,
                        String worklift, String mobile, String email, String provinceid, String cityid, String descr);
}
