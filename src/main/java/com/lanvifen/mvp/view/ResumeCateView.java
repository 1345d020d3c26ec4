/*
 * Single callback delivering a ResumeCateEntity through getCate.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.ResumeCateEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ResumeCateView extends BaseView {
    void getCate(ResumeCateEntity entity);
}
