/*
 * Matches TalentDetailModelImpl's two calls, each without the listener argument.
 */
package com.lanvifen.mvp.presenter;

public interface TalentDetailPresenter {
    void getData(String id);
    void applyPosition(String id, String type);
}
