/*
 * Drives a login screen through LoginModel: a mobile-and-code login, a request for a verification
 * code, and a third-party login, each storing its Subscription for release in onDestroy. A
 * successful login from either route is parsed into LoginInfoEntity, saved through SaveUtil and
 * then handed to mView.getLoginInfo. Failures go through doFailure, which reports a failed mobile
 * login to the view and sends a third-party reply with status 503 to the bind flow.
 */
package com.lanvifen.mvp.presenter.impl;

import android.text.TextUtils;

import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.entity.LoginInfoEntity;
import com.lanvifen.mvp.model.LoginModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.LoginPresenter;
import com.lanvifen.mvp.view.LoginView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class LoginPresenterImpl extends BasePresenterImpl<LoginView> implements LoginPresenter {

    private Subscription loginInfo;
    private Subscription code;
    private Subscription subscription;
    private LoginModel loginModel;

    public LoginPresenterImpl(LoginModel loginModel) {
        this.loginModel = loginModel;
    }

    @Override
    public void getLoginInfo(String mobile, String code) {
        // Both checks run before any request, so empty input only shows a toast and no model call
        // is made; TextUtils.isEmpty treats null the same as an empty string.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        loginInfo = loginModel.getLoginInfo(this, mobile, code);
    }

    @Override
    public void getCode(String mobile) {
        // Unlike getLoginInfo, the mobile number is not checked before this request.
        code = loginModel.getCode(this, mobile);
    }

    @Override
    public void thirdLogin(String type, String id, String name, String icon) {
        subscription = loginModel.thirdLogin(this, type, id, name, icon);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(loginInfo,code, subscription);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                LoginInfoEntity infoEntity = GsonUtil.getInstance().json2Bean(data, LoginInfoEntity.class);
                SaveUtil.getInstance().saveLoginInfo(infoEntity);
                mView.getLoginInfo(infoEntity);
                break;
            // The server's info text is shown before the code entity reaches the view.
            case 564:
                ToastUtil.show(info);
                mView.getCode(GsonUtil.getInstance().json2Bean(data, CodeEntity.class));
                break;
            case 837:
                LoginInfoEntity infoEntity2 = GsonUtil.getInstance().json2Bean(data, LoginInfoEntity.class);
                SaveUtil.getInstance().saveLoginInfo(infoEntity2);
                mView.getLoginInfo(infoEntity2);
                break;
        }
    }

    @Override
    public void doFailure(String data, String info, int status, int what) {
        // The base doFailure is not called here, and a failure of the code request under 564 has
        // no case, so this method does nothing for it.
        switch (what) {
            case 291:
                ToastUtil.show(info);
                mView.questFinsh("登录失败");
                break;
            case 837:
                // third-party account not yet bound
                switch (status){
                    case 503:
                        mView.toBind();
                        break;
                }
                break;
        }
    }
}
