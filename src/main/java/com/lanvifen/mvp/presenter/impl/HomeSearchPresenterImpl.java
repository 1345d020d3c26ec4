/*
 * Loads search-screen data and news through HomeSearchModel and stores the Subscription of each
 * request. doSuccess parses code 291 as HomeSearchEntity and 564 as HomeNewsEntity for the view,
 * and onDestroy unsubscribes both handles.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.entity.HomeSearchEntity;
import com.lanvifen.mvp.model.HomeSearchModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.HomeSearchPresenter;
import com.lanvifen.mvp.view.HomeSearchView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class HomeSearchPresenterImpl extends BasePresenterImpl<HomeSearchView> implements HomeSearchPresenter {

    private HomeSearchModel homeSearchModel;
    /**
     * Inside doSuccess the String parameter named data hides this field, so there data means the
     * response text.
     */
    private Subscription data;

    public HomeSearchPresenterImpl(HomeSearchModel homeSearchModel) {

        this.homeSearchModel = homeSearchModel;

    }

    private Subscription news;

    @Override
    public void getData() {
        data = homeSearchModel.getData(this);
    }

    @Override
    public void getNews(String cid, String page, String pagesize, String like) {
        // The paging and search arguments are forwarded unchanged and in the same order.
        news = homeSearchModel.getNews(this, cid, page, pagesize, like);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
        unSub(news);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        // Codes other than 291 and 564 do nothing here.
        switch (what) {

            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, HomeSearchEntity.class));
                break;
            case 564:
                mView.getNews(GsonUtil.getInstance().json2Bean(data, HomeNewsEntity.class));
                break;


        }
    }
}
