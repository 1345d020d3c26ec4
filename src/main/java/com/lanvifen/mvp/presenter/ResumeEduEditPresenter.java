/*
 * Loads, submits or deletes one education entry, each keyed by id.
 */
package com.lanvifen.mvp.presenter;

public interface ResumeEduEditPresenter {
    void getData(String id);

    void submit(String id, String name, String major, String gradu, String edu);

    void delete(String id);
}
