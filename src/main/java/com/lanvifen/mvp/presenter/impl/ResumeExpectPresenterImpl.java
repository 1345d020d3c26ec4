/*
 * Loads and edits resume expectation data. getData and editData each hand this presenter to
 * ResumeExpectModel as the callback and keep the returned Subscription. doSuccess routes each
 * reply to the view by its what code, and onDestroy releases both subscriptions after the base
 * teardown.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.ResumeExpectEntity;
import com.lanvifen.mvp.model.ResumeExpectModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ResumeExpectPresenter;
import com.lanvifen.mvp.view.ResumeExpectView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class ResumeExpectPresenterImpl extends BasePresenterImpl<ResumeExpectView> implements ResumeExpectPresenter {

    private ResumeExpectModel resumeExpectModel;
    private Subscription data;
    private Subscription subscription;

    public ResumeExpectPresenterImpl(ResumeExpectModel resumeExpectModel) {
        this.resumeExpectModel = resumeExpectModel;
    }

    @Override
    public void getData() {
        data = resumeExpectModel.getData(this);
    }

    @Override
    public void editData(String position, String worknat, String price, String other) {
        // The four values go to the model as given; no checks are made here.
        subscription = resumeExpectModel.editData(this, position, worknat, price, other);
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
                mView.getData(GsonUtil.getInstance().json2Bean(data, ResumeExpectEntity.class));
                break;
            case 564:
                ToastUtil.show(info);
                mView.submit();
                break;
        }
    }


}
