/*
 * Declares a single getData call that takes no arguments.
 */
package com.lanvifen.mvp.presenter;

public interface MyApplyPresenter {
    void getData();
}
