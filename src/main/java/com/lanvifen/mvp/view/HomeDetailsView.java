package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HomeNewsDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface HomeDetailsView extends BaseView {
    void getData(HomeNewsDetailEntity entity);

    void submitApply();

    /**
     * Receives an id string, unlike AttentionDetailView, whose variant passes a message.
     */
    void changeAttention(String hisID);
}
