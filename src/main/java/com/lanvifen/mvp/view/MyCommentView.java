/*
 * Single getData callback taking the CommentEntity type that CommentView uses.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface MyCommentView extends BaseView {
    void getData(CommentEntity entity);
}
