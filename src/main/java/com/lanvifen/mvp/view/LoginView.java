/*
 * Receives LoginInfoEntity and CodeEntity as BindView does, plus an argument-free toBind callback.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.entity.LoginInfoEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface LoginView extends BaseView {
    void toBind();
    void getLoginInfo(LoginInfoEntity entity);
    void getCode(CodeEntity entity);
}
