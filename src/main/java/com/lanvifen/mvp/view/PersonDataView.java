/*
 * Receives a PersonDataEntity through getData, plus an argument-free sign callback.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.PersonDataEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface PersonDataView extends BaseView {
    void getData(PersonDataEntity entity);

    void sign();
}
