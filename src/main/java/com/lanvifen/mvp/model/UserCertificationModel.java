/*
 * Declares a fetch that takes only the listener, and a submit of six String fields, with birthday
 * last, followed by a Map of Object values.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface UserCertificationModel {
    Subscription getData(OnHttpResListener listener);

    Subscription submitData(OnHttpResListener listener, String real_name, String sex, String province, String city, String area, String birthday, Map<String, Object> fileMap);
}
