/*
 * Presenter that loads one hardware detail by id through the model and, on code 291, hands the
 * parsed HardWareDetailEntity to the view; other codes are ignored here. Errors go through the
 * base handlers, and onDestroy notifies the view before releasing the request.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.HardWareDetailEntity;
import com.lanvifen.mvp.model.HardWareDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.HardWareDetailPresenter;
import com.lanvifen.mvp.view.HardWareDetailView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class HardWareDetailPresenterImpl extends BasePresenterImpl<HardWareDetailView> implements HardWareDetailPresenter {
    private Subscription data;
    private HardWareDetailModel hardWareDetailModel;

    public HardWareDetailPresenterImpl(HardWareDetailModel hardWareDetailModel) {
        this.hardWareDetailModel = hardWareDetailModel;
    }

    @Override
    public void getData(String id) {
        data = hardWareDetailModel.getData(this, id);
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
                mView.getData(GsonUtil.getInstance().json2Bean(data, HardWareDetailEntity.class));
                break;
        }
    }
}
