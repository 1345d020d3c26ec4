/*
 * Loads a PersonDataEntity and performs a sign action through PersonDataModel, storing each
 * Subscription so onDestroy can release both. A 291 reply is parsed into PersonDataEntity for
 * mView.getData; a 564 reply notifies the view first and then shows the server's info text.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.PersonDataEntity;
import com.lanvifen.mvp.model.PersonDataModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.PersonDataPresenter;
import com.lanvifen.mvp.view.PersonDataView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class PersonDataPresenterImpl extends BasePresenterImpl<PersonDataView> implements PersonDataPresenter {

    private Subscription data;
    private Subscription sign;
    private PersonDataModel personDataModel;

    public PersonDataPresenterImpl(PersonDataModel personDataModel) {
        this.personDataModel = personDataModel;
    }

    @Override
    public void getData() {
        data = personDataModel.getData(this);
    }

    @Override
    public void sign() {
        // sign takes no arguments, and a repeat call replaces the stored handle.
        sign = personDataModel.sign(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
        unSub(sign);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, PersonDataEntity.class));
                break;
            case 564:
                // Here the view is notified before the toast, the reverse of the order used by the
                // submit cases in the other presenters shown.
                mView.sign();
                ToastUtil.show(info);
                break;
        }
    }


}
