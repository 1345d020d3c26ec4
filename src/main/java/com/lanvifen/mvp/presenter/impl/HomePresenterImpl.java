/*
 * Drives the home screen by asking HomeModel for titles, news and banners, passing this presenter
 * as the callback and keeping each returned Subscription. When a reply arrives, doSuccess chooses
 * an entity class by the what code, parses the JSON text with GsonUtil and hands the result to the
 * matching view method. onDestroy releases the three stored subscriptions.
 */
package com.lanvifen.mvp.presenter.impl;

import android.text.TextUtils;

import com.lanvifen.mvp.entity.HomeBannerEntity;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.model.HomeModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.HomePresenter;
import com.lanvifen.mvp.view.HomeView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class HomePresenterImpl extends BasePresenterImpl<HomeView> implements HomePresenter {

    private HomeModel homeModel;
    /**
     * Each Subscription field holds the handle of the latest request of its kind. A repeat call
     * overwrites it, so onDestroy can release only the most recent one.
     */
    private Subscription homeModelTitle;

    public HomePresenterImpl(HomeModel homeModel) {

        this.homeModel = homeModel;

    }

    private Subscription news;
    private Subscription banner;

    @Override
    public void getTitle(String longitude, String latitude) {
        // The model receives this presenter, so its result comes back through doSuccess.
        homeModelTitle = homeModel.getTitle(this, longitude, latitude);
    }

    @Override
    public void getNews(String cid, String page, String pagesize, String like, String longitude, String latitude) {
        news = homeModel.getNews(this, cid, page, pagesize, like, longitude, latitude);
    }

    @Override
    public void getBanner() {
        banner = homeModel.getBanner(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(homeModelTitle, news, banner);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        // A what code with no case is ignored after the base handling.
        switch (what) {

            case 291:
                // an empty title list is replaced by an empty JSON list
                String list = GsonUtil.getInstance().getValue(data, "list");
                // TextUtils.isEmpty is true for both null and "", so a missing list value also
                // triggers the swap. The whole payload is replaced, so any other fields in it are
                // not parsed.
                if (TextUtils.isEmpty(list)) {
                    data = "{list:[]}";
                }
                mView.getTitles(GsonUtil.getInstance().json2Bean(data, HomeTitleEntity.class));
                break;


            case 564:

                mView.getNews(GsonUtil.getInstance().json2Bean(data, HomeNewsEntity.class));
                break;

            case 837:

                mView.getBanner(GsonUtil.getInstance().json2Bean(data, HomeBannerEntity.class));
                break;

        }
    }
}
