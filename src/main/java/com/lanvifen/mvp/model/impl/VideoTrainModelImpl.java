/*
 * Loads the video-training data. getCate posts for the category list, getList posts a paged video
 * list, and goVideo posts a purchase of one video with an integral value. All three set
 * isShowDialog(false), and each uses a different what code (291, 564, 837).
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.VideoTrainModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class VideoTrainModelImpl extends BaseModelIml implements VideoTrainModel {

    /**
     * getCate adds no parameters beyond those that getBaseMapWithUid prepares.
     */
    @Override
    public Subscription getCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.app-host.example/app/video/cate")
                .setRequestName("视频分类")
                .setRequestParams(baseMap)
                .isShowDialog(false)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }


    @Override
    public Subscription getList(OnHttpResListener onHttpResListener, String page, String pagesize, String cid, String like, String type) {
        // page and pagesize are strings, so the caller formats the numbers, for example page "1"
        // with pagesize "10"; cid, like and type are sent unchanged.
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("cid", cid);
        baseMap.put("like", like);
        baseMap.put("type", type);


        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.app-host.example/app/video/index")
                .setRequestName("视频详情")
                .setRequestParams(baseMap)
                .isShowDialog(false)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    @Override
    public Subscription goVideo(OnHttpResListener onHttpResListener, String id, String integral) {
        getBaseMapWithUid();
        baseMap.put("id", id);
        // integral is sent as given; this method does not check it.
        baseMap.put("integral", integral);


        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.app-host.example/app/video/govideo")
                .setRequestName("购买视频")
                .setRequestParams(baseMap)
                .isShowDialog(false)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }


}
