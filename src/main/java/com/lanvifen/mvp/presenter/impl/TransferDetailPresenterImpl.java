/*
 * Fetches one transfer detail by id through TransferDetailModel, with this presenter as the
 * callback. The view receives a TransferDetailEntity parsed from a reply tagged 291.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.TransferDetailEntity;
import com.lanvifen.mvp.model.TransferDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.TransferDetailPresenter;
import com.lanvifen.mvp.view.TransferDetailView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class TransferDetailPresenterImpl extends BasePresenterImpl<TransferDetailView> implements TransferDetailPresenter {

    private TransferDetailModel transferDetailModel;
    private Subscription data;

    public TransferDetailPresenterImpl(TransferDetailModel transferDetailModel) {
        this.transferDetailModel = transferDetailModel;
    }

    @Override
    public void getData(String id) {
        // Each call overwrites data, so onDestroy releases only the subscription of the most
        // recent request.
        data = transferDetailModel.getData(this,id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        // Here data is the reply JSON, shadowing the Subscription field. What values other than
        // 291 get only the base handling.
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data,TransferDetailEntity.class));
                break;
        }
    }


}
