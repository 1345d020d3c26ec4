package com.lanvifen.mvp.presenter;

/**
 * 资讯评论
 */
public interface CommentPresenter {
    void getComment(String id, String type, String page, String pageSize);
    void submitComent(String id, String type, String content);
}
