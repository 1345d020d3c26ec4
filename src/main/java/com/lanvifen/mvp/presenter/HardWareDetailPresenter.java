/*
 * Presenter contract with one call: load a hardware detail by id.
 */
package com.lanvifen.mvp.presenter;

public interface HardWareDetailPresenter {
    void getData(String id);
}
