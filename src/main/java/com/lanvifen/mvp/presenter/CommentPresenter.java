/*
 * Loads comments paged by type and nid, and submits text for them.
 */
package com.lanvifen.mvp.presenter;

/**
 * 资讯评论
 */
public interface CommentPresenter {
    void getComment(String page, String pageSize, String type, String nid);
    void submitComent(String type, String nid, String text);
}
