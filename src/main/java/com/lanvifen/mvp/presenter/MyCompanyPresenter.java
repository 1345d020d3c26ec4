/*
 * Loads company data and submits seven text fields with a file map.
 */
package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface MyCompanyPresenter {
    void getData();

    /**
     * register_time and introduction sit between area and address.
     */
    void submitData(
            String company_name,
            String province,
            String city,
            String area,
            String register_time,
            String introduction,
            String address,
            Map<String, Object> fileMap);
}
