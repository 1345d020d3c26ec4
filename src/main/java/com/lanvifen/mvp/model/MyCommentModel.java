/*
 * Declares a single fetch that takes only the listener and returns an rx Subscription.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface MyCommentModel {

    Subscription getData(OnHttpResListener listener);
}
