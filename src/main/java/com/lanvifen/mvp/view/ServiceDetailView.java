/*
 * Single callback delivering a TechServiceDetailEntity through its getData method.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.TechServiceDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ServiceDetailView extends BaseView {
    void getData(TechServiceDetailEntity entity);
}
