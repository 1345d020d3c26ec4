/*
 * Declares one fetch by id that returns an rx Subscription.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface DesignDetailModel {
    Subscription getData(OnHttpResListener listener, String id);

}
