package com.lanvifen.mvp.presenter;

public interface BindPresent {
    void sendCode(String mobile);
    void bind(String mobile, String code, String password, String openId, String nickname, String type);
}
