package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface MyCompanyModel {

    Subscription getData(OnHttpResListener listener);

    /**
     * The parameter is contact here, while UserCertificationModel.submitData uses contacts.
     */
    Subscription submitData(OnHttpResListener listener, String id, String corp, String contact, String address, String tel, String business, String category_id, Map<String, Object> params);
}
