/*
 * Loads basic resume fields and submits edits through ResumeBasicModel, keeping both Subscriptions
 * for release in onDestroy. The 291 reply is parsed into ResumeCertifitionEntity and passed to
 * mView.getData; the 564 reply shows the server's info text and then calls mView.submit.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.ResumeCertifitionEntity;
import com.lanvifen.mvp.model.ResumeBasicModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ResumeBasicPresenter;
import com.lanvifen.mvp.view.ResumeBasicView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class ResumeBasicPresenterImpl extends BasePresenterImpl<ResumeBasicView> implements ResumeBasicPresenter {

    private Subscription data;
    private Subscription submit;
    private ResumeBasicModel resumeBasicModel;

    public ResumeBasicPresenterImpl(ResumeBasicModel resumeBasicModel) {
        this.resumeBasicModel = resumeBasicModel;
    }

    @Override
    public void getData() {
        data = resumeBasicModel.getData(this);
    }

    @Override
    public void submit(String id, String name, String birthday, String sex, String edu, String worklift, String mobile,
                       String email, String provinceid, String cityid, String descr) {
        // The id and ten field values are forwarded in this exact order with no validation; since
        // every argument is a String, swapping two of them would still compile but send values
        // under the wrong names.
        submit = resumeBasicModel.submit(this, id, name, birthday, sex, edu, worklift, mobile,
                email, provinceid, cityid, descr);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Base cleanup runs first, then both handles are released.
        unSub(data);
        unSub(submit);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, ResumeCertifitionEntity.class));
                break;
            case 564:
                ToastUtil.show(info);
                mView.submit();
                break;
        }
    }


}
