/*
 * Presenter for a news detail screen: it loads the item by id and cid with the caller's longitude
 * and latitude, submits an application with name and mobile, and toggles follow state. Success
 * routes by code: 291 gives a parsed HomeNewsDetailEntity, 564 signals a submitted application,
 * and 837 toasts the server message and passes the follow field. All three subscriptions are
 * released after base teardown.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.HomeNewsDetailEntity;
import com.lanvifen.mvp.model.HomeDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.HomeDetailPresenter;
import com.lanvifen.mvp.view.HomeDetailsView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class HomeDetailPresenterImpl extends BasePresenterImpl<HomeDetailsView> implements HomeDetailPresenter {
    private Subscription data;
    private HomeDetailModel homeDetailModel;
    private Subscription submitApply;
    private Subscription changeAttention;

    public HomeDetailPresenterImpl(HomeDetailModel homeDetailModel) {
        this.homeDetailModel = homeDetailModel;
    }

    @Override
    public void getData(String id, String cid, String longitude, String latitude) {
        // The coordinates are passed to the model as strings unchanged; this class does not check
        // them.
        data = homeDetailModel.getData(this, id, cid, longitude, latitude);
    }

    @Override
    public void submitApply(String nid, String name, String mobile) {
        submitApply = homeDetailModel.submitApply(this, nid, name, mobile);
    }

    @Override
    public void changeAttention(String coveruid) {
        changeAttention = homeDetailModel.changeAttention(this, coveruid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
        unSub(submitApply);
        unSub(changeAttention);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {

            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, HomeNewsDetailEntity.class));
                break;

            case 564:
                mView.submitApply();
                break;

            case 837:
                ToastUtil.show(info);
                // Only the follow field's value reaches the view, so the view sets its follow
                // display from that string rather than from the full response.
                mView.changeAttention(GsonUtil.getInstance().getValue(data, "follow"));
                break;
        }
    }


}
