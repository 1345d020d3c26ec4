/*
 * Declares one paged news fetch that is filtered by a type String.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface MyActivityModel {

    Subscription getNews(OnHttpResListener listener,String page,String pageSize,String type);
}
