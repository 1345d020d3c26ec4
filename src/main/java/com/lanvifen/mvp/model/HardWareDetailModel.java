/*
 * Declares a single id-keyed fetch that returns an rx Subscription.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface HardWareDetailModel {

    Subscription getData(OnHttpResListener listener, String id);
}
