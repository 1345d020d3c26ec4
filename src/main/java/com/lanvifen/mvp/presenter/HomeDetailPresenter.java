/*
 * Loads a detail with location strings, submits an application, and changes attention by coveruid.
 */
package com.lanvifen.mvp.presenter;

public interface HomeDetailPresenter {
    void getData(String id, String cid, String longitude, String latitude);
    void submitApply(String nid, String name, String mobile);
    void changeAttention(String coveruid);
}
