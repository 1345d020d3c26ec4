/*
 * Receives a CodeEntity, plus a changeMobile callback that takes no arguments.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface ChangeMobileView extends BaseView {
    void getCode(CodeEntity entity);

    void changeMobile();
}
