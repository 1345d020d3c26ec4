/*
 * Matches ServiceDetailModelImpl.getData, with the listener argument left out.
 */
package com.lanvifen.mvp.presenter;

public interface ServiceDetailPresenter {
    void getData(String id);
}
