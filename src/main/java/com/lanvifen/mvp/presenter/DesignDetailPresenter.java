/*
 * Presenter contract with one call: load a design detail by id.
 */
package com.lanvifen.mvp.presenter;

public interface DesignDetailPresenter {
    void getData(String id);
}
