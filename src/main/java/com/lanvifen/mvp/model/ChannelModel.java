/*
 * Declares a fetch that takes only the listener, and a submit that passes its data as one String.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ChannelModel {

    Subscription getData(OnHttpResListener listener);

    Subscription submit(OnHttpResListener listener, String datas);
}
