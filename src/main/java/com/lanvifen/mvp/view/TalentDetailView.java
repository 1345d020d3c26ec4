/*
 * Receives a TalentDetailEntity, and applyPosition, whose only argument is a boolean flag.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.TalentDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface TalentDetailView extends BaseView {
    void getData(TalentDetailEntity entity);

    void applyPosition(boolean apply);
}
