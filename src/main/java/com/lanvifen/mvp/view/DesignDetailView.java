/*
 * Single callback handing a DesignDetailEntity to the implementing view.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.DesignDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface DesignDetailView extends BaseView {
    void getData(DesignDetailEntity entity);
}
