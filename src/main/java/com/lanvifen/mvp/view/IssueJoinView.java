/*
 * Receives a JoinCateEntity through getCate, a JoinEditEntity through getData, and an
 * argument-free submit.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.JoinCateEntity;
import com.lanvifen.mvp.entity.JoinEditEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface IssueJoinView extends BaseView {
    void getCate(JoinCateEntity entity);

    void getData(JoinEditEntity entity);

    void submit();
}
