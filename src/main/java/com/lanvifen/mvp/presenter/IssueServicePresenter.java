/*
 * Loads one entry by id and the categories; submit sends eight strings and no file map.
 */
package com.lanvifen.mvp.presenter;

public interface IssueServicePresenter {
    void getData(String id);
    void getCate();
    void submit(String id,
                String cid,
                String name,
                String provinceid,
                String cityid,
                String descr,
                String price,
                String nature);
}
