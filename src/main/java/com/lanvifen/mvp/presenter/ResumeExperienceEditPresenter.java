/*
 * Loads, submits or deletes one experience entry by id; submit adds five fields.
 */
package com.lanvifen.mvp.presenter;

public interface ResumeExperienceEditPresenter {
    void getData(String id);

    void submit(String id, String company, String job, String start_time, String end_time, String detail);

    void delete(String id);
}
