/*
 * Declares a fetch that takes only the listener, and a submit of seven company String fields
 * followed by a Map of Object values.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface MyCompanyModel {

    Subscription getData(OnHttpResListener listener);

    Subscription submitData(OnHttpResListener listener, String company_name, String province, String city, String area, String register_time, String introduction, String address, Map<String, Object> fileMap);
}
