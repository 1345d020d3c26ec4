/*
 * Presenter that loads one design detail by id through the model and, on code 291, hands the
 * parsed DesignDetailEntity to the view; other codes are ignored here. Errors go through the base
 * handlers, and onDestroy notifies the view before releasing the request.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.DesignDetailEntity;
import com.lanvifen.mvp.model.DesignDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.DesignDetailPresenter;
import com.lanvifen.mvp.view.DesignDetailView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class DesignDetailPresenterImpl extends BasePresenterImpl<DesignDetailView> implements DesignDetailPresenter {
    private Subscription data;
    private DesignDetailModel designDetailModel;

    public DesignDetailPresenterImpl(DesignDetailModel designDetailModel) {
        this.designDetailModel = designDetailModel;
    }

    @Override
    public void getData(String id) {
        data = designDetailModel.getData(this, id);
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
                // Here data is the response text and shadows the subscription field of the same
                // name.
                mView.getData(GsonUtil.getInstance().json2Bean(data, DesignDetailEntity.class));
                break;
        }
    }
}
