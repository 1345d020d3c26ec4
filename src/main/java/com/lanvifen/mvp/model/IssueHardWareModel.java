/*
 * Declares a category fetch by type, an id-keyed load, and a submit of nine String fields plus a
 * Map of Object values.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface IssueHardWareModel {

    Subscription getCate(OnHttpResListener listener,String type);

    Subscription getData(OnHttpResListener listener, String id);

    Subscription submit(OnHttpResListener listener,String id, String cid, String name, String news, String descr, String price, String stock, String quiytime, String invoice, Map<String, Object> fileMap);

}
