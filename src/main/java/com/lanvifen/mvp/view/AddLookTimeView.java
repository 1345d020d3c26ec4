/*
 * View contract extending BaseView with a single, argument-free addTime callback.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.view.base.BaseView;

public interface AddLookTimeView extends BaseView {
    void addTime();
}
