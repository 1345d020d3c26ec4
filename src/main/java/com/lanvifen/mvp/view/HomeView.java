/*
 * Three independent callbacks, one per entity type: HomeBannerEntity, HomeTitleEntity and
 * HomeNewsEntity. Nothing here fixes the order in which they arrive.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HomeBannerEntity;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.view.base.BaseView;

public interface HomeView extends BaseView {
    void getBanner(HomeBannerEntity entity);

    void getTitles(HomeTitleEntity entity);

    void getNews(HomeNewsEntity entity);
}
