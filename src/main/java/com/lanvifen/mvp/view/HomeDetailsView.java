package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HomeNewsDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface HomeDetailsView extends BaseView {
    void getData(HomeNewsDetailEntity entity);

    void submitApply();

    /**
     * Receives the follow value, as AttentionDetailView's variant does.
     */
    void changeAttention(String follow);
}
