/*
 * Declares a category fetch, an id-keyed load and a submit of eight Strings; unlike the other
 * Issue models, it takes no Map.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface IssueServiceModel {

    Subscription getCate(OnHttpResListener listener);

    Subscription getData(OnHttpResListener listener, String id);

    Subscription submit(OnHttpResListener listener,String id, String cid, String name, String provinceid, String cityid, String descr, String price, String nature);
}
