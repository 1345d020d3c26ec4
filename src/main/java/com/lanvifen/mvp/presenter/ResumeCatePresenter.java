/*
 * Declares a single getCate call that takes no arguments.
 */
package com.lanvifen.mvp.presenter;

public interface ResumeCatePresenter {
    void getCate();
}
