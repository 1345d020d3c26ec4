/*
 * Single callback delivering a TalentEntity, the type getTalentList also takes.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.TalentEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface MyApplyView extends BaseView {
    void getData(TalentEntity entity);
}
