package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface MyCompanyPresenter {
    void getData();

    void submitData(
            String company_id,
            String company_name,
            String industry_id,
            String process_id,
            String area_id,
            String intro,
            String mobile,
            Map<String, Object> filePath);
}
