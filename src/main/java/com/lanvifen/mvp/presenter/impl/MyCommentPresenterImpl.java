/*
 * Requests data through MyCommentModel with no arguments and keeps the Subscription so onDestroy
 * can release it. The 291 reply is parsed into CommentEntity and handed to mView.getData; other
 * what codes get only the base handling.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.model.MyCommentModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.MyCommentPresenter;
import com.lanvifen.mvp.view.MyCommentView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class MyCommentPresenterImpl extends BasePresenterImpl<MyCommentView> implements MyCommentPresenter {

    private Subscription data;
    private MyCommentModel myCommentModel;

    public MyCommentPresenterImpl(MyCommentModel myCommentModel) {
        this.myCommentModel = myCommentModel;
    }

    @Override
    public void getData() {
        // A repeat call replaces the stored handle with the new one.
        data = myCommentModel.getData(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            // Parsing happens here, so the view receives a typed entity rather than raw JSON.
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, CommentEntity.class));
                break;
        }
    }


}
