/*
 * Receives a ResumeDetailEntity plus two argument-free callbacks, submitIcon and invite.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.ResumeDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ResumeDetailView extends BaseView {
    void getData(ResumeDetailEntity entity);

    void submitIcon();

    void invite();
}
