/*
 * Fetches a page of news items through MyActivityModel and keeps the Subscription so onDestroy can
 * cancel it. A 291 reply is parsed into HomeNewsEntity and passed to mView.getNews.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.model.MyActivityModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.MyActivityPresenter;
import com.lanvifen.mvp.view.MyActivityView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class MyActivityPresenterImpl extends BasePresenterImpl<MyActivityView> implements MyActivityPresenter {

    private Subscription news;
    private MyActivityModel myActivityModel;

    public MyActivityPresenterImpl(MyActivityModel myActivityModel) {
        this.myActivityModel = myActivityModel;
    }

    @Override
    public void getNews(String page, String pagesize, String type) {
        // page, pagesize and type stay strings and are passed on unchanged; no paging arithmetic
        // happens in this class.
        news = myActivityModel.getNews(this, page, pagesize, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(news);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            // Only 291 is handled; other codes end after the base handler.
            case 291:
                mView.getNews(GsonUtil.getInstance().json2Bean(data, HomeNewsEntity.class));
                break;
        }
    }


}
