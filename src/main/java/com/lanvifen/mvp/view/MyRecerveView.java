/*
 * Single callback delivering a MyNotifyEntity through getData.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.MyNotifyEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface MyRecerveView extends BaseView {
    void getData(MyNotifyEntity entity);
}
