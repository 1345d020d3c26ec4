/*
 * Fetches one service detail by id through ServiceDetailModel, with this presenter as the
 * callback. A reply tagged 291 is parsed by GsonUtil into a TechServiceDetailEntity and handed to
 * the view.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.TechServiceDetailEntity;
import com.lanvifen.mvp.model.ServiceDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ServiceDetailPresenter;
import com.lanvifen.mvp.view.ServiceDetailView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class ServiceDetailPresenterImpl extends BasePresenterImpl<ServiceDetailView> implements ServiceDetailPresenter {

    private ServiceDetailModel serviceDetailModel;
    private Subscription data;

    public ServiceDetailPresenterImpl(ServiceDetailModel serviceDetailModel) {
        this.serviceDetailModel = serviceDetailModel;
    }

    @Override
    public void getData(String id) {
        // The id is forwarded unchecked. Calling again replaces the stored Subscription, so
        // onDestroy releases only the latest request.
        data = serviceDetailModel.getData(this,id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        // Base handling runs first; any other what value is ignored.
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data,TechServiceDetailEntity.class));
                break;
        }
    }


}
