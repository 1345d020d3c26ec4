package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface IssueDesignPresenter {
    void getData(String id);
    void getCate();
    void submit(String id,
                String title,
                String cid,
                String content,
                String price,
                String mobile,
                Map<String, Object> filePath);
}
