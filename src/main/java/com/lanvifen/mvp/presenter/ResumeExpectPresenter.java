/*
 * Loads expectations and edits position, worknat, price and other as strings.
 */
package com.lanvifen.mvp.presenter;

public interface ResumeExpectPresenter {
    void getData();

    void editData(String position, String worknat, String price, String other);
}
