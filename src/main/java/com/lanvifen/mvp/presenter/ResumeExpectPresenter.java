package com.lanvifen.mvp.presenter;

public interface ResumeExpectPresenter {
    void getData();

    void editData(String id, String area_id, String salary, String process_id);
}
