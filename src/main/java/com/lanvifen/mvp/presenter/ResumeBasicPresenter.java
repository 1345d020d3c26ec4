/*
 * Mirrors ResumeBasicModel without the listener and the returned Subscription: getData and submit
 * with the same eleven String fields.
 */
package com.lanvifen.mvp.presenter;

public interface ResumeBasicPresenter {
    void getData();

    void submit(String id,
                String name,
                String birthday,
                String sex,
                String edu,
                String worklift,
                String mobile,
                String email,
                String provinceid,
                String cityid,
                String descr);
}
