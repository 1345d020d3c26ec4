/*
 * Single callback delivering a ResumeExperienceListEntity through its getData method.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.ResumeExperienceListEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ResumeExperienceView extends BaseView {
    void getData(ResumeExperienceListEntity entity);
}
