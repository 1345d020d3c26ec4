/*
 * Single callback handing a JoinDetailEntity to the implementing view.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.JoinDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface JoinDetailView extends BaseView {
    void getData(JoinDetailEntity entity);
}
