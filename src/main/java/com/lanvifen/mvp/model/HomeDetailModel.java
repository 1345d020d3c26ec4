/*
 * Declares an id-keyed fetch with cid and location, an apply submit with name and mobile, and an
 * attention change by id.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface HomeDetailModel {

    Subscription getData(OnHttpResListener listener, String id, String cid, String longitude, String latitude);

    Subscription submitApply(OnHttpResListener listener, String id, String name, String mobile);

    Subscription changeAttention(OnHttpResListener listener, String id);
}
