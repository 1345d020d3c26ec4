/*
 * Receives a VideoDetailEntity through getData, plus an argument-free addTimes callback.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.VideoDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface VideoTrainDetailView extends BaseView {
    void getData(VideoDetailEntity entity);

    void addTimes();
}
