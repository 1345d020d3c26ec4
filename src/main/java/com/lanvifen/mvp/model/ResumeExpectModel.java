package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeExpectModel {
    Subscription getData(OnHttpResListener listener);

    /**
     * All four values are Strings, including consume_min.
     */
    Subscription editData(OnHttpResListener listener,String category_id, String consume_min, String city, String phone );

}
