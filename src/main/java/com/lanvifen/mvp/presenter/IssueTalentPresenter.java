/*
 * Mirrors IssueTalentModel for the view layer: the same getData, getCate and fourteen-field
 * submit, but with no listener argument and no return value, so results must come back another
 * way.
 */
package com.lanvifen.mvp.presenter;

public interface IssueTalentPresenter {
    void getData(String id);

    void getCate();

    void submit(String id,
                String positionid,
                String name,
                String provinceid,
                String cityid,
                String experienceid,
                String edu,
                String salary,
                String address,
                String worknat,
                String content,
                String descr,
                String companyinfo,
                String nums);
}
