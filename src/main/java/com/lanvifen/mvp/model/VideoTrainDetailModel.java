/*
 * Declares an id-keyed fetch and an addTime call that passes id and num as Strings.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface VideoTrainDetailModel {

    Subscription getData(OnHttpResListener listener, String id);

    Subscription addTime(OnHttpResListener listener, String id, String num);

}
