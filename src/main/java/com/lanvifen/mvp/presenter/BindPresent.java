/*
 * sendCode takes a mobile; bind takes six strings ending with mobile and code.
 */
package com.lanvifen.mvp.presenter;

public interface BindPresent {
    void sendCode(String mobile);
    void bind(String type, String id, String name, String icon, String mobile, String code);
}
