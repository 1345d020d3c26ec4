/*
 * Same three-callback shape as the other Issue views, here with HardWareCateEntity,
 * HardWareEditEntity and submit.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HardWareCateEntity;
import com.lanvifen.mvp.entity.HardWareEditEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface IssueHardWareView extends BaseView {
    void getCate(HardWareCateEntity entity);

    void getData(HardWareEditEntity entity);

    void submit();
}
