/*
 * Mirrors IssueZhuanRangModel: getData, getCate and submit with the same thirteen Strings and
 * fileMap, but no listener argument and no return value, so results must come back another way.
 */
package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface IssueZhuanRangPresenter {
    void getData(String id);

    void getCate();

    void submit(String id,
                String cid,
                String name,
                String provinceid,
                String cityid,
                String descr,
                String price,
                String cost,
                String scale,
                String bus,
                String level,
                String florg,
                String adr,
                Map<String, Object> fileMap);
}
