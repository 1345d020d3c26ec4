/*
 * Declares a code request by mobile, and a bind call that ends with mobile and then code.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface BindModel {

    Subscription sendCode(OnHttpResListener listener, String mobile);

    Subscription bind(OnHttpResListener listener, String type, String id, String name, String icon, String mobile, String code);
}
