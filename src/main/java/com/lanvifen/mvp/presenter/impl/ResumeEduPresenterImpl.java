/*
 * Loads a list of education entries for a resume. getData asks ResumeEduModel for the data,
 * passing this presenter as the callback, and keeps the returned Subscription until onDestroy.
 * doSuccess parses the reply into a ResumeEduListEntity and hands it to the view.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.ResumeEduListEntity;
import com.lanvifen.mvp.model.ResumeEduModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ResumeEduPresenter;
import com.lanvifen.mvp.view.ResumeEduView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class ResumeEduPresenterImpl extends BasePresenterImpl<ResumeEduView> implements ResumeEduPresenter {

    private ResumeEduModel resumeEduModel;
    /**
     * Handle of the pending load. Each getData call replaces it, so onDestroy releases only the
     * latest one.
     */
    private Subscription data;

    public ResumeEduPresenterImpl(ResumeEduModel resumeEduModel) {
        this.resumeEduModel = resumeEduModel;
    }

    @Override
    public void getData() {
        data = resumeEduModel.getData(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data,ResumeEduListEntity.class));
                break;
        }
    }


}
