/*
 * Declares one fetch that takes only the listener and no filters.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface MyApplyModel {

    Subscription getData(OnHttpResListener listener);
}
