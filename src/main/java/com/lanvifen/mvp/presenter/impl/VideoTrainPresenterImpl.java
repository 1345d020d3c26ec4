/*
 * Drives a video training list. getCate loads categories, getList loads a page of videos filtered
 * by the given strings, and goVideo sends an id with an integral value. Each request keeps its own
 * Subscription, so all three can be pending at once. doSuccess routes each reply by its what code.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.entity.VideoListEntity;
import com.lanvifen.mvp.model.VideoTrainModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.VideoTrainPresenter;
import com.lanvifen.mvp.view.VideoTrainView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class VideoTrainPresenterImpl extends BasePresenterImpl<VideoTrainView> implements VideoTrainPresenter {

    private VideoTrainModel videoTrainModel;
    private Subscription cate;
    private Subscription goVideo;
    private Subscription list;


    public VideoTrainPresenterImpl(VideoTrainModel videoTrainModel) {
        this.videoTrainModel = videoTrainModel;
    }

    @Override
    public void getCate() {
        cate = videoTrainModel.getCate(this);
    }

    @Override
    public void getList(String page, String pagesize, String cid, String like,String type) {
        // Paging and filter values stay strings here; nothing is parsed or range-checked before
        // the model gets them, in the order page, pagesize, cid, like, type.
        list = videoTrainModel.getList(this,page,pagesize,cid,like,type);
    }

    @Override
    public void goVideo(String id, String integral) {
        goVideo = videoTrainModel.goVideo(this,id,integral);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(cate);
        unSub(goVideo);
        unSub(list);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        // 291 carries categories, parsed as a HomeTitleEntity for getChannel. 564 carries a
        // VideoListEntity page for getList. 837 carries only the info text, which is shown as a
        // toast before goVideo is called on the view.
        switch (what) {
            case 291:
                mView.getChannel(GsonUtil.getInstance().json2Bean(data,HomeTitleEntity.class));
                break;
            case 564:
                mView.getList(GsonUtil.getInstance().json2Bean(data,VideoListEntity.class));
                break;
            case 837:
                ToastUtil.show(info);
               mView.goVideo();
                break;
        }
    }


}
