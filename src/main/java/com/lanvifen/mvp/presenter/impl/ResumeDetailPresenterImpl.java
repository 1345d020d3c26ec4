/*
 * Serves a resume detail screen through ResumeDetailModel: loading a record by id, uploading a
 * file map for that id, and sending an invite; all three Subscriptions are released in onDestroy.
 * A 291 reply becomes ResumeDetailEntity for mView.getData, 564 calls mView.submitIcon without any
 * toast, and 837 shows the server's info text before calling mView.invite.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.ResumeDetailEntity;
import com.lanvifen.mvp.model.ResumeDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ResumeDetailPresenter;
import com.lanvifen.mvp.view.ResumeDetailView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import java.util.Map;

import rx.Subscription;

public class ResumeDetailPresenterImpl extends BasePresenterImpl<ResumeDetailView> implements ResumeDetailPresenter {

    private Subscription data;
    private Subscription subscription;
    private Subscription invite;
    private ResumeDetailModel resumeDetailModel;

    public ResumeDetailPresenterImpl(ResumeDetailModel resumeDetailModel) {
        this.resumeDetailModel = resumeDetailModel;
    }

    @Override
    public void getData(String id) {
        data = resumeDetailModel.getData(this, id);
    }

    @Override
    public void submitIcon(String id, Map<String, Object> fileMap) {
        subscription = resumeDetailModel.submitIcon(this, id, fileMap);
    }

    @Override
    public void invite(String id, String type, String wid) {
        // id, type and wid go to the model unchecked and unchanged.
        invite = resumeDetailModel.invite(this, id, type, wid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
        unSub(subscription);
        unSub(invite);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, ResumeDetailEntity.class));
                break;
            // The upload result carries no parsed data to the view; only completion is signalled.
            case 564:
                mView.submitIcon();
                break;
            case 837:
                ToastUtil.show(info);
                mView.invite();
                break;
        }
    }


}
