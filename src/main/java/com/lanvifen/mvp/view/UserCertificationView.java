/*
 * Receives a UserCertificationEntity through getData, plus an argument-free submitData callback.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.UserCertificationEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface UserCertificationView extends BaseView {
    void getData(UserCertificationEntity entity);

    void submitData();
}
