/*
 * Loads one detail record by id through JoinDetailModel and keeps the returned Subscription so
 * onDestroy can release it. A reply tagged 291 is parsed from JSON into JoinDetailEntity and
 * passed to mView.getData; other what codes stop after the base handler.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.JoinDetailEntity;
import com.lanvifen.mvp.model.JoinDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.JoinDetailPresenter;
import com.lanvifen.mvp.view.JoinDetailView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class JoinDetailPresenterImpl extends BasePresenterImpl<JoinDetailView> implements JoinDetailPresenter {

    private Subscription data;
    private JoinDetailModel joinDetailModel;

    public JoinDetailPresenterImpl(JoinDetailModel joinDetailModel) {
        this.joinDetailModel = joinDetailModel;
    }

    @Override
    public void getData(String id) {
        // The id goes to the model unchecked, and a repeat call replaces the stored handle.
        data = joinDetailModel.getData(this, id);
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
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, JoinDetailEntity.class));
                break;
        }
    }


}
