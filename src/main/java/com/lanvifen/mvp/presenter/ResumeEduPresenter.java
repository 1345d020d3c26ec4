/*
 * Loads the education list; getData takes no arguments.
 */
package com.lanvifen.mvp.presenter;

public interface ResumeEduPresenter {
    void getData();
}
