/*
 * Declares two paged list calls; both take page and pageSize Strings first, then one extra filter
 * String.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface AttentionListModel {

    Subscription getGongXu(OnHttpResListener listener, String page, String pageSize, String wid);

    Subscription getZiXun(OnHttpResListener listener, String page, String pageSize, String isobtain);
}
