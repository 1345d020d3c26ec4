package com.lanvifen.mvp.presenter;

public interface LoginPresenter {
    void getLoginInfo(String mobile, String code);

    void getCode(String mobile);

    void thirdLogin(String open_id,String nickname,String headimg,String tag);
}
