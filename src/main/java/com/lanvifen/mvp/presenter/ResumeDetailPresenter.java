package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface ResumeDetailPresenter {
    void getData(String touid);
    void invite(String uid,String id,String tag);
    void submitIcon(String uid, Map<String, Object> filePath);
}
