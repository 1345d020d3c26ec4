/*
 * Loads an item by id and changes its attention state by id.
 */
package com.lanvifen.mvp.presenter;

/**
 * 资讯详情
 */
public interface AttentionDetailPresenter {
    void getData(String id);
    void changeAttention(String id);
}
