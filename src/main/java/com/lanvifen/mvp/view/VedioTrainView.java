/*
 * Receives a typed List of VedioTrainEntity rather than one entity.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.VedioTrainEntity;
import com.lanvifen.mvp.view.base.BaseView;

import java.util.List;

public interface VedioTrainView extends BaseView {
    void getData(List<VedioTrainEntity> list);
}
