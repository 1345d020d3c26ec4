package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface IssueJoinPresenter {
    void getData(String id);
    void getCate();
    void submit(String id,
                String cid,
                String title,
                String detail,
                String price,
                String mobile,
                String address,
                String tag,
                String area_id,
                Map<String, Object> filePath);
}
