/*
 * Presenter for a paged follow list with a follow toggle, both sent through the model with this as
 * the listener. Code 291 parses the response into an AttentionEntity for the view. Code 564 only
 * signals that the toggle succeeded and carries no data. Teardown notifies the view, then releases
 * both subscriptions.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.AttentionEntity;
import com.lanvifen.mvp.model.AttentionModel;
import com.lanvifen.mvp.presenter.AttentionPresenter;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.view.AttentionView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class AttentionPresenterImpl extends BasePresenterImpl<AttentionView> implements AttentionPresenter {

    private Subscription subscription;
    private AttentionModel attentionModel;
    private Subscription changeAttention;

    public AttentionPresenterImpl(AttentionModel attentionModel) {
        this.attentionModel = attentionModel;
    }

    /**
     * 获取关注列表数据
     *
     * @param page
     * @param pagesize
     */
    @Override
    public void getData(String page, String pagesize) {
        // Each page load replaces the stored subscription, so only the latest one is released
        // later.
        subscription = attentionModel.getData(this, page, pagesize);
    }

    /**
     * 切换关注状态
     *
     * @param coveruid
     */
    @Override
    public void changeAttention(String coveruid) {
        // Held in changeAttention so onDestroy can release it separately from the list request.
        changeAttention = attentionModel.changeAttention(this, coveruid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(subscription);
        unSub(changeAttention);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, AttentionEntity.class));
                break;

            case 564:
                // The response body is not read here; the view decides how to reflect the new
                // follow state.
                mView.changeAttention();
                break;

        }
    }


}
