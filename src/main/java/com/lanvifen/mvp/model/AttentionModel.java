/*
 * Declares a paged fetch and an id-keyed change call, each returning an rx Subscription.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface AttentionModel {

    Subscription getData(OnHttpResListener listener, String page, String pageSize);

    Subscription changeAttention(OnHttpResListener listener, String id);
}
