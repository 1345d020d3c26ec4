/*
 * Same shape as ResumeEduEditView but with ResumeExperienceEntity: getData, then argument-free
 * submit and delete.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.ResumeExperienceEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ResumeExperienceEditView extends BaseView {
    void getData(ResumeExperienceEntity entity);

    void submit();

    void delete();
}
