/*
 * Declares a single fetch by id that returns an rx Subscription.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface JoinDetailModel {

    Subscription getData(OnHttpResListener listener, String id);

}
