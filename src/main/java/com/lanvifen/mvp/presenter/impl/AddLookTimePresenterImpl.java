/*
 * Presenter that sends one add-time request through its model and releases it on teardown. The
 * view is given in the constructor rather than through attachView; success causes no view update,
 * while failures go through the base handlers.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.model.AddLookTimeModel;
import com.lanvifen.mvp.presenter.AddLookTimePresenter;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.view.AddLookTimeView;

import rx.Subscription;

public class AddLookTimePresenterImpl extends BasePresenterImpl implements AddLookTimePresenter {

    private AddLookTimeModel addLookTimeModel;
    private Subscription subscription;

    public AddLookTimePresenterImpl(AddLookTimeModel addLookTimeModel, AddLookTimeView addLookTimeView) {
        this.addLookTimeModel = addLookTimeModel;
        this.mView = addLookTimeView;
    }

    @Override
    public void addTime(String type,String id,String type1) {
        // Each call replaces the stored subscription, so onDestroy releases only the latest
        // request.
        subscription = addLookTimeModel.addTime(this,type,id,type1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(subscription);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
    }
}
