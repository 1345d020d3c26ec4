/*
 * Receives a HomeTitleEntity through getChannel and a VideoListEntity through getList, plus an
 * argument-free goVideo callback.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.entity.VideoListEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface VideoTrainView extends BaseView {
    void getChannel(HomeTitleEntity entity);
    void getList(VideoListEntity entity);
    void goVideo();
}
