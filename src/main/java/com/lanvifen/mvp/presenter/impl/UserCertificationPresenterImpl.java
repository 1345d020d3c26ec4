/*
 * Loads and submits a user's certification details. getData and submitData both run through
 * UserCertificationModel with this presenter as the callback. A reply tagged 291 is parsed into a
 * UserCertificationEntity for the view; one tagged 564 shows the info toast and calls the view's
 * submitData.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.UserCertificationEntity;
import com.lanvifen.mvp.model.UserCertificationModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.UserCertificationPresenter;
import com.lanvifen.mvp.view.UserCertificationView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import java.util.Map;

import rx.Subscription;

public class UserCertificationPresenterImpl extends BasePresenterImpl<UserCertificationView> implements UserCertificationPresenter {

    private UserCertificationModel userCertificationModel;
    private Subscription data;
    private Subscription subscription;

    public UserCertificationPresenterImpl(UserCertificationModel userCertificationModel) {
        this.userCertificationModel = userCertificationModel;
    }

    @Override
    public void getData() {
        data = userCertificationModel.getData(this);
    }

    @Override
    public void submitData(String real_name, String sex, String province, String city, String area, String birthday, Map<String, Object> fileMap) {
        // The text fields and fileMap are passed straight to the model; the map holds whatever
        // keys and values the caller built.
        subscription = userCertificationModel.submitData(this, real_name, sex, province, city, area, birthday, fileMap);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both handles go to a single unSub call after the base teardown has run.
        unSub(data,subscription);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data,UserCertificationEntity.class));
                break;
            case 564:
                ToastUtil.show(info);
                mView.submitData();
                break;
        }
    }


}
