/*
 * Single callback delivering a HomeNewsEntity through getNews.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface MyActivityView extends BaseView {
    void getNews(HomeNewsEntity entity);
}
