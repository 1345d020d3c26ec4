/*
 * Fetches records for an id and a type through MyRecerveModel, keeping the Subscription for
 * release in onDestroy. The 291 reply is parsed into MyNotifyEntity and handed to mView.getData.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.MyNotifyEntity;
import com.lanvifen.mvp.model.MyRecerveModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.MyRecervePresenter;
import com.lanvifen.mvp.view.MyRecerveView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class MyRecervePresenterImpl extends BasePresenterImpl<MyRecerveView> implements MyRecervePresenter {

    private Subscription data;
    private MyRecerveModel myRecerveModel;

    public MyRecervePresenterImpl(MyRecerveModel myRecerveModel) {
        this.myRecerveModel = myRecerveModel;
    }

    @Override
    public void getData(String id, String type) {
        // Both arguments go to the model unchecked; a later call replaces the stored handle.
        data = myRecerveModel.getData(this, id, type);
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
                mView.getData(GsonUtil.getInstance().json2Bean(data, MyNotifyEntity.class));
                break;
        }
    }


}
