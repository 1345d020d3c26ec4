/*
 * Single callback delivering a TransferDetailEntity through its getData method.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.TransferDetailEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface TransferDetailView extends BaseView {
    void getData(TransferDetailEntity entity);
}
