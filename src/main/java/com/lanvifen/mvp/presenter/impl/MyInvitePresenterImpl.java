/*
 * Requests one page of invite records through MyInviteModel and keeps the Subscription so
 * onDestroy can cancel it. A 291 reply is parsed into MyInviteEntity and passed to mView.getData.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.MyInviteEntity;
import com.lanvifen.mvp.model.MyInviteModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.MyInvitePresenter;
import com.lanvifen.mvp.view.MyInviteView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class MyInvitePresenterImpl extends BasePresenterImpl<MyInviteView> implements MyInvitePresenter {

    private Subscription data;
    private MyInviteModel myInviteModel;

    public MyInvitePresenterImpl(MyInviteModel myInviteModel) {
        this.myInviteModel = myInviteModel;
    }

    @Override
    public void getData(String page, String pagesize) {
        // page and pagesize arrive as strings and are forwarded as is; the caller picks which page
        // to load.
        data = myInviteModel.getData(this, page, pagesize);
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
            // Other what codes get only the base handling.
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, MyInviteEntity.class));
                break;
        }
    }


}
