/*
 * Declares getCate, getData by id and submit, which takes thirteen String fields plus fileMap, a
 * Map of String to Object. Each takes an OnHttpResListener and returns an RxJava Subscription that
 * can be unsubscribed.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface IssueZhuanRangModel {

    Subscription getCate(OnHttpResListener listener);

    Subscription getData(OnHttpResListener listener, String id);

    Subscription submit(OnHttpResListener listener, String id, String cid, String name, String provinceid,
                        String cityid, String descr, String price, String cost, String scale, String bus,
                        String level, String florg, String adr, Map<String, Object> fileMap);
}
