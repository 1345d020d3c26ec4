/*
 * Receives a CommentEntity through getComment, and a submitComment callback with no arguments.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface CommentView extends BaseView {
    void getComment(CommentEntity entity);
    void submitComment();
}
