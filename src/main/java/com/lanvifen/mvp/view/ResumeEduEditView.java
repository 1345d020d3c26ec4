/*
 * Receives a single ResumeEduEntity through getData, alongside argument-free submit and delete
 * callbacks.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.ResumeEduEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ResumeEduEditView extends BaseView {
    void getData(ResumeEduEntity entity);

    void submit();

    void delete();
}
