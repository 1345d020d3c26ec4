/*
 * Receives a HardWareDetailEntity and a CommentEntity separately, plus an argument-free
 * submitComment; this is the same comment pair CommentView declares.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.entity.HardWareDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface HardWareDetailView extends BaseView {
    void getData(HardWareDetailEntity entity);

    void getComment(CommentEntity entity);

    void submitComment();
}
