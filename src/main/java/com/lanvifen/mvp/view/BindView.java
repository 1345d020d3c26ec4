/*
 * Screen contract with two callbacks, one receiving a LoginInfoEntity and one a CodeEntity.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.entity.LoginInfoEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface BindView extends BaseView {
    void getLoginInfo(LoginInfoEntity entity);
    void getCode(CodeEntity entity);
}
