/*
 * Declares a single getData call, with no parameters, for comments.
 */
package com.lanvifen.mvp.presenter;

public interface MyCommentPresenter {
    void getData();
}
