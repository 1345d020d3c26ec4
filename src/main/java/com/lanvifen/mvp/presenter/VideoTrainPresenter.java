/*
 * Matches VideoTrainModelImpl's three calls, each without the listener argument.
 */
package com.lanvifen.mvp.presenter;

public interface VideoTrainPresenter {
    void getCate();
    void getList( String page, String pagesize, String cid, String like, String type);
    void goVideo(String id, String integral);
}
