/*
 * Covers code login with mobile and code, a code request, and third-party login.
 */
package com.lanvifen.mvp.presenter;

public interface LoginPresenter {
    void getLoginInfo(String mobile, String code);

    void getCode(String mobile);

    void thirdLogin(String type,String id,String name,String icon);
}
