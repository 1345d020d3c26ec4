/*
 * Single callback delivering a ResumeEduListEntity through getData.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.ResumeEduListEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ResumeEduView extends BaseView {
    void getData(ResumeEduListEntity entity);
}
