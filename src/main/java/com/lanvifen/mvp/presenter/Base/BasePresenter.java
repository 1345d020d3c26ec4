/*
 * Contract for presenters: a presenter receives its view, then gets lifecycle hooks for start and
 * teardown.
 */
package com.lanvifen.mvp.presenter.Base;

import android.support.annotation.NonNull;

import com.lanvifen.mvp.view.base.BaseView;

/**
 * 功能:presenter基类接口
 */

public interface BasePresenter {
    void attachView(@NonNull BaseView view);

    void onCreate();

    void onDestroy();
}
