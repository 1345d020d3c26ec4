/*
 * getCode takes a mobile; changeMobile takes mobile, old_mobile and code in that order.
 */
package com.lanvifen.mvp.presenter;

/**
 * 手机修改
 */
public interface ChangeMobilePresenter {
    void getCode(String mobile);
    void changeMobile(String mobile,String old_mobile,String code);
}
