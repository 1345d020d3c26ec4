/*
 * One call that loads a paged list by page and pagesize strings.
 */
package com.lanvifen.mvp.presenter;

public interface MyInvitePresenter {
    void getData(String page, String pagesize);
}
