/*
 * Declares a fetch that takes only the listener, and an edit call that passes four Strings and no
 * id.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface ResumeExpectModel {
    Subscription getData(OnHttpResListener listener);

    /**
     * All four values are Strings, including price.
     */
    Subscription editData(OnHttpResListener listener,String position, String worknat, String price, String other );

}
