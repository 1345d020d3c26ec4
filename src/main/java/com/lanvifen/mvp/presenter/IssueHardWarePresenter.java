/*
 * Loads one entry by id and the categories for a given type, then submits nine text fields plus a
 * file map.
 */
package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface IssueHardWarePresenter {
        void getData(String id);
        void getCate(String type);
        /**
         * Order matters here because all nine values are strings.
         */
        void submit(
                String id,
                String cid,
                String name,
                String news,
                String descr,
                String price,
                String stock,
                String quiytime,
                String invoice,
                Map<String, Object> fileMap);
}
