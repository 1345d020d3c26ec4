/*
 * Receives a HomeTitleEntity, plus a submit callback carrying no data.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ChannelView extends BaseView {
    void getData(HomeTitleEntity entity);
    void submit();
}
