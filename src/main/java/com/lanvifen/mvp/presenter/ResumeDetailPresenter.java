/*
 * Loads a resume by id, sends an invite, and submits an icon file map.
 */
package com.lanvifen.mvp.presenter;

import java.util.Map;

public interface ResumeDetailPresenter {
    void getData(String id);
    void invite(String id,String type,String wid);
    void submitIcon(String id, Map<String, Object> fileMap);
}
