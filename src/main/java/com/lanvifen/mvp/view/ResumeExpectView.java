/*
 * Receives a ResumeExpectEntity through getData, plus an argument-free submit callback.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.ResumeExpectEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ResumeExpectView extends BaseView {
    void getData(ResumeExpectEntity entity);

    void submit();
}
