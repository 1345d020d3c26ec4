/*
 * Loads a training video's detail and reports time for it. getData and addTime each start a
 * VideoTrainDetailModel request with this presenter as the callback, and doSuccess dispatches on
 * what. A reply tagged 291 becomes a VideoDetailEntity for the view; 564 just calls addTimes,
 * showing no toast and ignoring the body.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.VideoDetailEntity;
import com.lanvifen.mvp.model.VideoTrainDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.VideoTrainDetailPresenter;
import com.lanvifen.mvp.view.VideoTrainDetailView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class VideoTrainDetailPresenterImpl extends BasePresenterImpl<VideoTrainDetailView> implements VideoTrainDetailPresenter {

    private VideoTrainDetailModel videoTrainDetailModel;
    private Subscription data;
    private Subscription subscription;

    public VideoTrainDetailPresenterImpl(VideoTrainDetailModel videoTrainDetailModel) {
        this.videoTrainDetailModel = videoTrainDetailModel;
    }

    @Override
    public void getData(String id) {
        data = videoTrainDetailModel.getData(this,id);
    }

    @Override
    public void addTime(String id, String num) {
        // id and num are forwarded as strings; num is not parsed here.
        subscription =  videoTrainDetailModel.addTime(this,id,num);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each subscription is released in its own call after the base class's onDestroy.
        unSub(data);
        unSub(subscription);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data,VideoDetailEntity.class));
                break;
            case 564:
                mView.addTimes();
                break;
        }
    }


}
