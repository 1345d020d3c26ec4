package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface IssueDesignModel {

    Subscription getCate(OnHttpResListener listener);

    Subscription getData(OnHttpResListener listener, String id);

    /**
     * fileMap is a Map of Object values passed alongside the named String fields.
     */
    Subscription submit(OnHttpResListener listener,String id, String cid, String name, String descr, String price, String measure, Map<String, Object> fileMap);
}
