/*
 * Single callback delivering a MyInviteEntity through getData.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.MyInviteEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface MyInviteView extends BaseView {
    void getData(MyInviteEntity entity);
}
