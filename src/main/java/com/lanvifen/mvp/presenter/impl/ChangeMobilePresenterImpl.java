/*
 * Presenter for changing the account's mobile number in two steps: request a code for the new
 * number, then submit the new number, the old number and the code. Code 291 shows the server
 * message and passes a parsed CodeEntity to the view; code 564 tells the view the change
 * succeeded. Both subscriptions are released after base teardown.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.model.ChangeMobileModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ChangeMobilePresenter;
import com.lanvifen.mvp.view.ChangeMobileView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class ChangeMobilePresenterImpl extends BasePresenterImpl<ChangeMobileView> implements ChangeMobilePresenter {
    private Subscription code;
    private Subscription subscription;
    private ChangeMobileModel changeMobileModel;

    public ChangeMobilePresenterImpl(ChangeMobileModel changeMobileModel) {
        this.changeMobileModel = changeMobileModel;
    }

    @Override
    public void getCode(String mobile) {
        code = changeMobileModel.getCode(this, mobile);
    }

    @Override
    public void changeMobile(String mobile, String old_mobile, String code) {
        // The code parameter shadows the field of the same name; the field holds the subscription
        // of the code request.
        subscription = changeMobileModel.changeMobile(this, mobile, old_mobile, code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(code);
        unSub(subscription);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                // The server info text is toasted here on success, besides the base toast that
                // runs only on failure.
                ToastUtil.show(info);
                mView.getCode(GsonUtil.getInstance().json2Bean(data, CodeEntity.class));
                break;

            case 564:
                mView.changeMobile();
                break;
        }
    }
}
