/*
 * Receives a MyCompanyEntity through getData, plus an argument-free submitData callback.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.MyCompanyEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface MyCompanyView extends BaseView {
    void getData(MyCompanyEntity entity);

    void submitData();
}
