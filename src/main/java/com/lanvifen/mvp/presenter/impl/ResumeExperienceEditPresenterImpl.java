/*
 * Backs the screen that shows, saves and removes one work-experience entry of a resume. Each of
 * getData, submit and delete starts a model request with this presenter as the callback and stores
 * its own Subscription, so all three can be pending at once and onDestroy releases each. Replies
 * come back through doSuccess, where the what code picks the view callback.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.ResumeExperienceEntity;
import com.lanvifen.mvp.model.ResumeExperienceEditModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ResumeExperienceEditPresenter;
import com.lanvifen.mvp.view.ResumeExperienceEditView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class ResumeExperienceEditPresenterImpl extends BasePresenterImpl<ResumeExperienceEditView> implements ResumeExperienceEditPresenter {

    private ResumeExperienceEditModel resumeExperienceEditModel;
    private Subscription data;
    private Subscription delete;
    private Subscription submit;

    public ResumeExperienceEditPresenterImpl(ResumeExperienceEditModel resumeExperienceEditModel) {
        this.resumeExperienceEditModel = resumeExperienceEditModel;
    }

    @Override
    public void getData(String id) {
        data = resumeExperienceEditModel.getData(this,id);
    }

    @Override
    public void submit(String id,String companyname, String postname, String gotime, String upotime,String duty) {
        // Arguments are forwarded in the order they arrive, with this presenter placed first as
        // the callback.
        submit = resumeExperienceEditModel.submit(this,id,companyname,postname,gotime,upotime,duty);
    }

    @Override
    public void delete(String id) {
        delete = resumeExperienceEditModel.delete(this,id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
        unSub(submit);
        unSub(delete);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        // 291 parses the body into a ResumeExperienceEntity. 564 and 837 show the server's info
        // text as a toast before calling the view's submit or delete callback. Other codes fall
        // through untouched.
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data,ResumeExperienceEntity.class));
                break;
            case 564:
                ToastUtil.show(info);
                mView.submit();
                break;
            case 837:
                ToastUtil.show(info);
                mView.delete();
                break;
        }
    }


}
