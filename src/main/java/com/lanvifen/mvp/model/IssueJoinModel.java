/*
 * Declares a category fetch, an id-keyed load, and a submit taking id, cid and seven more Strings
 * before a Map of Object values.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface IssueJoinModel {
    Subscription getCate(OnHttpResListener listener);
    Subscription getData(OnHttpResListener listener, String id);
    Subscription submit(OnHttpResListener listener,String id, String cid, String name, String descr, String price, String regtime, String num, String provinceid, String cityid, Map<String, Object> fileMap);

}
