/*
 * Same three-callback shape as the other Issue views, here with TransferCateEntity,
 * TransferEditEntity and an argument-free submit.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.TransferCateEntity;
import com.lanvifen.mvp.entity.TransferEditEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface IssueZhuanRangView extends BaseView {
    void getCate(TransferCateEntity entity);

    void getData(TransferEditEntity entity);

    void submit();
}
