/*
 * Loads a company record and submits an edited one through MyCompanyModel, keeping both
 * Subscriptions so onDestroy can release them together. A 291 reply becomes MyCompanyEntity for
 * mView.getData; a 564 reply shows the server's info text and then calls mView.submitData with no
 * payload, so the view only learns that saving finished.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.MyCompanyEntity;
import com.lanvifen.mvp.model.MyCompanyModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.MyCompanyPresenter;
import com.lanvifen.mvp.view.MyCompanyView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import java.util.Map;

import rx.Subscription;

public class MyCompanyPresenterImpl extends BasePresenterImpl<MyCompanyView> implements MyCompanyPresenter {

    private Subscription data;
    private Subscription subscription;
    private MyCompanyModel myCompanyModel;

    public MyCompanyPresenterImpl(MyCompanyModel myCompanyModel) {
        this.myCompanyModel = myCompanyModel;
    }

    @Override
    public void getData() {
        data = myCompanyModel.getData(this);
    }

    @Override
    public void submitData(String company_name, String province, String city, String area, String register_time, String introduction, String address, Map<String, Object> fileMap) {
        // The seven text fields and fileMap are forwarded in order with no validation; empty
        // strings reach the model as they are.
        subscription = myCompanyModel.submitData(this, company_name, province, city, area, register_time, introduction, address, fileMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The varargs unSub releases both handles in one call.
        unSub(data,subscription);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, MyCompanyEntity.class));
                break;
            case 564:
                ToastUtil.show(info);
                mView.submitData();
                break;
        }
    }


}
