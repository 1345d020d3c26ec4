/*
 * Loads one entry by id and the categories, and submits nine strings plus a file map.
 */
package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface IssueJoinPresenter {
    void getData(String id);
    void getCate();
    /**
     * provinceid and cityid come last, just before fileMap.
     */
    void submit(String id,
                String cid,
                String name,
                String descr,
                String price,
                String regtime,
                String num,
                String provinceid,
                String cityid,
                Map<String, Object> fileMap);
}
