/*
 * Two callbacks: a HomeNewsEntity arrives through getNews and a HomeSearchEntity through getData.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.entity.HomeSearchEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface HomeSearchView extends BaseView {

    void getNews(HomeNewsEntity entity);
    void getData(HomeSearchEntity entity);
}
