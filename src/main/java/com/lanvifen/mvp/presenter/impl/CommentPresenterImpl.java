/*
 * Presenter that pages comments for an item and posts new ones through its model. It routes on
 * codes 4369 and 8738: the first parses a CommentEntity for the view, the second toasts the server
 * message and tells the view a comment was posted. Both subscriptions are released on destroy.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.model.CommentModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.CommentPresenter;
import com.lanvifen.mvp.view.CommentView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class CommentPresenterImpl extends BasePresenterImpl<CommentView> implements CommentPresenter {
    private Subscription comment;
    private Subscription subscription;
    private CommentModel commentModel;

    public CommentPresenterImpl(CommentModel commentModel) {
        this.commentModel = commentModel;
    }

    @Override
    public void getComment(String page, String pagesize, String type, String nid) {
        // Each page request replaces the stored subscription; only the latest one is released on
        // destroy.
        comment = commentModel.getComment(this, page, pagesize, type, nid);
    }

    @Override
    public void submitComent(String type, String nid, String text) {
        subscription = commentModel.submitComent(this, type, nid, text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(comment);
        unSub(subscription);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 4369:
                mView.getComment(GsonUtil.getInstance().json2Bean(data, CommentEntity.class));
                break;

            case 8738:
                ToastUtil.show(info);
                mView.submitComment();
                break;
        }
    }
}
