/*
 * Loads the list of work-experience entries for a resume. getData asks ResumeExperienceModel for
 * it with this presenter as the callback, and doSuccess turns a reply tagged 291 into a
 * ResumeExperienceListEntity for the view. onDestroy runs the base teardown before releasing the
 * stored subscription.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.ResumeExperienceListEntity;
import com.lanvifen.mvp.model.ResumeExperienceModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ResumeExperiencePresenter;
import com.lanvifen.mvp.view.ResumeExperienceView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class ResumeExperiencePresenterImpl extends BasePresenterImpl<ResumeExperienceView> implements ResumeExperiencePresenter {

    private ResumeExperienceModel resumeExperienceModel;
    private Subscription data;

    public ResumeExperiencePresenterImpl(ResumeExperienceModel resumeExperienceModel) {
        this.resumeExperienceModel = resumeExperienceModel;
    }

    @Override
    public void getData() {
        data = resumeExperienceModel.getData(this);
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
                mView.getData(GsonUtil.getInstance().json2Bean(data,ResumeExperienceListEntity.class));
                break;
        }
    }


}
