package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import java.util.Map;

import rx.Subscription;

public interface UserCertificationModel {
    Subscription getData(OnHttpResListener listener);

    /**
     * The parameter is contacts here, while MyCompanyModel.submitData uses contact.
     */
    Subscription submitData(OnHttpResListener listener, String id, String corp, String contacts, String tel, String address, String image_id, Map<String, Object> params);
}
