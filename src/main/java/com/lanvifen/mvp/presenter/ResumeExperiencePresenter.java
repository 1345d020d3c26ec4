/*
 * Matches the model's getData, minus the listener argument.
 */
package com.lanvifen.mvp.presenter;

public interface ResumeExperiencePresenter {
    void getData();
}
