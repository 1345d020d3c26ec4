/*
 * Loads one entry by id and the categories, and submits fields plus a file map.
 */
package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface IssueDesignPresenter {
    void getData(String id);
    void getCate();
    void submit(String id,
                String cid,
                String name,
                String descr,
                String price,
                String measure,
                Map<String, Object> fileMap);
}
