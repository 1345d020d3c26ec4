/*
 * Declares one fetch keyed by id and then type, both Strings.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface MyRecerveModel {
    Subscription getData(OnHttpResListener listener, String id, String type);
}
