package com.lanvifen.mvp.presenter;

public interface IssueServicePresenter {
    void getData(String id);
    void getCate();
    void submit(String id,
                String cid,
                String title,
                String content,
                String price,
                String linkman,
                String mobile,
                String area_id);
}
