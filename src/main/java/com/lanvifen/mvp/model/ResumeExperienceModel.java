/*
 * Declares one fetch that takes only the listener, with no id.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeExperienceModel {
    Subscription getData(OnHttpResListener listener);

}
