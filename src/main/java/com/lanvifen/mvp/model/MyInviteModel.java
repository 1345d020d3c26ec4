/*
 * Declares one paged fetch that takes page and pageSize as Strings.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface MyInviteModel {
    Subscription getData(OnHttpResListener listener, String page, String pageSize);
}
