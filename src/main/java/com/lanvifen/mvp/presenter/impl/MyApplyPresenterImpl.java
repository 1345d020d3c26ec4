/*
 * Requests data through MyApplyModel with no arguments and keeps the Subscription for release in
 * onDestroy. The 291 reply is parsed into TalentEntity and handed to mView.getData; other codes
 * get only the base handling.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.TalentEntity;
import com.lanvifen.mvp.model.MyApplyModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.MyApplyPresenter;
import com.lanvifen.mvp.view.MyApplyView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class MyApplyPresenterImpl extends BasePresenterImpl<MyApplyView> implements MyApplyPresenter {

    private Subscription data;
    private MyApplyModel myApplyModel;

    public MyApplyPresenterImpl(MyApplyModel myApplyModel) {
        this.myApplyModel = myApplyModel;
    }

    @Override
    public void getData() {
        // Nothing but the callback is sent; no parameters come from the view.
        data = myApplyModel.getData(this);
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before this presenter's own handle is released.
        super.onDestroy();
        unSub(data);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, TalentEntity.class));
                break;
        }
    }


}
