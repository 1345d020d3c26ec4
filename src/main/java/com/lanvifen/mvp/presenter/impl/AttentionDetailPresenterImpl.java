/*
 * Presenter for a detail screen that loads data by wid and toggles follow state through the model,
 * passing itself as the response listener. Responses are routed by request code: 291 yields a
 * parsed AttentionDetailEntity, 564 yields the follow field. Both subscriptions are released after
 * the base onDestroy has notified the view.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.AttentionDetailEntity;
import com.lanvifen.mvp.model.AttentionDetailModel;
import com.lanvifen.mvp.presenter.AttentionDetailPresenter;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.view.AttentionDetailView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class AttentionDetailPresenterImpl extends BasePresenterImpl<AttentionDetailView> implements AttentionDetailPresenter {

    private Subscription data;

    private AttentionDetailModel attentionDetailModel;

    public AttentionDetailPresenterImpl(AttentionDetailModel attentionDetailModel) {
        this.attentionDetailModel = attentionDetailModel;
    }

    @Override
    public void getData(String wid) {
        data = attentionDetailModel.getData(this,wid);
    }
    private Subscription subscription;

    @Override
    public void changeAttention(String coveruid) {
        subscription = attentionDetailModel.changeAttention(this,coveruid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
        unSub(subscription);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {

            case 291:
                // The whole response string is parsed into AttentionDetailEntity before it reaches
                // the view.
                mView.getData(GsonUtil.getInstance().json2Bean(data,AttentionDetailEntity.class));
                break;

            case 564:
                // Only the value stored under the key follow is extracted with GsonUtil.getValue
                // and passed to the view.
                mView.changeAttention(GsonUtil.getInstance().getValue(data,"follow"));
                break;

        }
    }
}
