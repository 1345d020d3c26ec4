/*
 * Receives a TalentCateEntity through getCate, a TalentEditEntity through getData, and an
 * argument-free submit.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.TalentCateEntity;
import com.lanvifen.mvp.entity.TalentEditEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface IssueTalentView extends BaseView {
    void getCate(TalentCateEntity entity);

    void getData(TalentEditEntity entity);

    void submit();
}
