/*
 * Declares one category fetch that takes only the listener.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeCateModel {
    Subscription getCate(OnHttpResListener listener);

}
