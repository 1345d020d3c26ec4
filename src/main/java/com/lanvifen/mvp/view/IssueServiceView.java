/*
 * Same three-callback shape as the other Issue views, here with TechServiceCateEntity,
 * TechServiceEditEntity and submit.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.TechServiceCateEntity;
import com.lanvifen.mvp.entity.TechServiceEditEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface IssueServiceView extends BaseView {
    void getCate(TechServiceCateEntity entity);

    void getData(TechServiceEditEntity entity);

    void submit();
}
