/*
 * Matches TransferDetailModelImpl.getData, with the listener argument left out.
 */
package com.lanvifen.mvp.presenter;

public interface TransferDetailPresenter {
    void getData(String id);
}
