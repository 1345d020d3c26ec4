/*
 * Declares two calls that take only the listener: a fetch and a sign.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface PersonDataModel {

    Subscription getData(OnHttpResListener listener);

    Subscription sign(OnHttpResListener listener);

}
