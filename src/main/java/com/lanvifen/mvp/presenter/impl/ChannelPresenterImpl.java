/*
 * Presenter that loads channel titles and submits a chosen category string through its model. Code
 * 291 parses the response into a HomeTitleEntity for the view; code 564 signals a finished submit
 * without data.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.model.ChannelModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ChannelPresenter;
import com.lanvifen.mvp.view.ChannelView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class ChannelPresenterImpl extends BasePresenterImpl<ChannelView> implements ChannelPresenter {
    private ChannelModel channelModel;
    private Subscription data;
    private Subscription submit;

    public ChannelPresenterImpl(ChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    @Override
    public void getData() {
        data = channelModel.getData(this);
    }

    @Override
    public void submit(String cate) {
        submit = channelModel.submit(this, cate);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The varargs unSub releases both at once and skips either one that was never started and
        // is still null.
        unSub(data, submit);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                // Here data is the response string parameter, which shadows the subscription field
                // of the same name.
                mView.getData(GsonUtil.getInstance().json2Bean(data, HomeTitleEntity.class));
                break;

            case 564:
                mView.submit();
                break;
        }
    }


}
