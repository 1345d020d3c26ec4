/*
 * Declares two id-keyed calls, each taking a listener and returning an rx Subscription.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface AttentionDetailModel {

    Subscription getData(OnHttpResListener listener, String id);

    Subscription changeAttention(OnHttpResListener listener, String id);
}
