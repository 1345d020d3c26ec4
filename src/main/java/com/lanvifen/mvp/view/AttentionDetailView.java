package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.AttentionDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface AttentionDetailView extends BaseView {
    void getData(AttentionDetailEntity entity);
    /**
     * Unlike AttentionView, this variant passes the follow value with the change.
     */
    void changeAttention(String follow);
}
