/*
 * Receives an AttentionEntity, and changeAttention, which carries no argument at all.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.AttentionEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface AttentionView extends BaseView {
    void getData(AttentionEntity entity);
    void changeAttention();
}
