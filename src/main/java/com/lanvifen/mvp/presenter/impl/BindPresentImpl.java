/*
 * Presenter for binding an account to a mobile number: it requests a verification code, then
 * submits the bind with the type, id, name and icon fields plus the number and code. Code 291
 * hands a parsed CodeEntity to the view. Code 564 parses LoginInfoEntity, saves it, then passes it
 * on. Both requests are released on destroy.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.entity.LoginInfoEntity;
import com.lanvifen.mvp.model.BindModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.BindPresent;
import com.lanvifen.mvp.view.BindView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.SaveUtil;

import rx.Subscription;

public class BindPresentImpl extends BasePresenterImpl<BindView> implements BindPresent {
    private BindModel bindModel;
    private Subscription subscription;
    private Subscription bind;

    public BindPresentImpl(BindModel bindModel) {
        this.bindModel = bindModel;
    }

    @Override
    public void sendCode(String mobile) {
        subscription = bindModel.sendCode(this, mobile);
    }

    @Override
    public void bind(String type, String id, String name, String icon, String mobile, String code) {
        bind = bindModel.bind(this, type, id, name, icon, mobile, code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(subscription);
        unSub(bind);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getCode(GsonUtil.getInstance().json2Bean(data, CodeEntity.class));
                break;

            case 564:
                // Login info is saved before the view is notified, so code run from the view
                // callback already sees the stored login.
                LoginInfoEntity loginInfoEntity = GsonUtil.getInstance().json2Bean(data, LoginInfoEntity.class);
                SaveUtil.getInstance().saveLoginInfo(loginInfoEntity);
                mView.getLoginInfo(loginInfoEntity);
                break;
        }
    }
}
