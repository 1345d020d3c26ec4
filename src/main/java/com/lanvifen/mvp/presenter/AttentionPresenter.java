/*
 * Presenter contract for a paged load plus an attention change by id.
 */
package com.lanvifen.mvp.presenter;

public interface AttentionPresenter {
    void getData(String page, String pageSize);
    void changeAttention(String id);
}
