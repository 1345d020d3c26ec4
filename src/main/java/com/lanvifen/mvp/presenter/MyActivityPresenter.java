/*
 * One call that loads a paged news list for a given type.
 */
package com.lanvifen.mvp.presenter;

public interface MyActivityPresenter {
    void getNews(String page, String pagesize, String type);
}
