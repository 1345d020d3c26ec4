/*
 * Loads, saves and deletes one education entry through ResumeEduEditModel, keeping the three
 * Subscriptions so onDestroy can release them in one varargs unSub call. A 291 reply is parsed
 * into ResumeEduEntity for mView.getData; 564 and 837 each show the server's info text and then
 * call mView.submit or mView.delete with no data.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.ResumeEduEntity;
import com.lanvifen.mvp.model.ResumeEduEditModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ResumeEduEditPresenter;
import com.lanvifen.mvp.view.ResumeEduEditView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class ResumeEduEditPresenterImpl extends BasePresenterImpl<ResumeEduEditView> implements ResumeEduEditPresenter {

    private Subscription data;
    private Subscription submit;
    private Subscription delete;
    private ResumeEduEditModel resumeEduEditModel;

    public ResumeEduEditPresenterImpl(ResumeEduEditModel resumeEduEditModel) {
        this.resumeEduEditModel = resumeEduEditModel;
    }

    @Override
    public void getData(String id) {
        data = resumeEduEditModel.getData(this, id);
    }

    @Override
    public void submit(String id, String name, String major, String gradu, String edu) {
        // The id and four fields reach the model unchecked; an empty id string is passed on as is.
        submit = resumeEduEditModel.submit(this, id, name, major, gradu, edu);
    }

    @Override
    public void delete(String id) {
        delete = resumeEduEditModel.delete(this, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data,submit,delete);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data, ResumeEduEntity.class));
                break;
            case 564:
                ToastUtil.show(info);
                mView.submit();
                break;
            // Delete success is reported the same way as submit success: toast first, then the
            // view callback.
            case 837:
                ToastUtil.show(info);
                mView.delete();
                break;
        }
    }


}
