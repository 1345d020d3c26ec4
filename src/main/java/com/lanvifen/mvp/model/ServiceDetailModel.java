/*
 * Declares one fetch keyed by id that returns an rx Subscription.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ServiceDetailModel {

    Subscription getData(OnHttpResListener listener, String id);

}
