/*
 * Matches VideoTrainDetailModelImpl: getData by id, and addTime with id and num.
 */
package com.lanvifen.mvp.presenter;

public interface VideoTrainDetailPresenter {
    void getData(String id);
    void addTime(String id,String num);
}
