/*
 * Receives a ResumeCertifitionEntity through getData, and a submit callback that takes no
 * arguments.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.ResumeCertifitionEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ResumeBasicView extends BaseView {
    void getData(ResumeCertifitionEntity entity);

    void submit();
}
