/*
 * Declares delete, submit and fetch calls for one entry keyed by id; submit adds name, major,
 * gradu and edu.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeEduEditModel {
    Subscription delete(OnHttpResListener listener, String id);

    Subscription submit(OnHttpResListener listener, String id, String name, String major, String gradu, String edu);

    Subscription getData(OnHttpResListener listener, String id);
}
