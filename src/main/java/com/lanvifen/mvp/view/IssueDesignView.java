/*
 * Receives a DesignCateEntity through getCate, a DesignEditEntity through getData, and an
 * argument-free submit.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.DesignCateEntity;
import com.lanvifen.mvp.entity.DesignEditEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface IssueDesignView extends BaseView {
    void getCate(DesignCateEntity entity);

    void getData(DesignEditEntity entity);

    void submit();
}
