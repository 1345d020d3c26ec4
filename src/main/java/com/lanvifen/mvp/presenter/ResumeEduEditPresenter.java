package com.lanvifen.mvp.presenter;

public interface ResumeEduEditPresenter {
    void getData(String uid);

    void submit(String id, String school, String major, String edu, String time);

    void delete(String id);
}
