/*
 * Shows a talent detail by id and lets the user apply, with this presenter as the callback for
 * both model requests. Success replies are dispatched by what code: 291 gives the parsed
 * TalentDetailEntity to the view, and 564 shows the info toast and reports applyPosition(true).
 * doFailure is overridden and never calls super, so the base class's failure handling is skipped
 * entirely.
 */
package com.lanvifen.mvp.presenter.impl;

import android.content.Intent;

import com.lanvifen.mvp.entity.TalentDetailEntity;
import com.lanvifen.mvp.model.TalentDetailModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.TalentDetailPresenter;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.view.TalentDetailView;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class TalentDetailPresenterImpl extends BasePresenterImpl<TalentDetailView> implements TalentDetailPresenter {

    private TalentDetailModel talentDetailModel;
    private Subscription data;
    private Subscription subscription;

    public TalentDetailPresenterImpl(TalentDetailModel talentDetailModel) {
        this.talentDetailModel = talentDetailModel;
    }

    @Override
    public void getData(String id) {
        data = talentDetailModel.getData(this,id);
    }

    @Override
    public void applyPosition(String id,String type) {
        subscription = talentDetailModel.applyPosition(this,id,type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(data);
        unSub(subscription);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getData(GsonUtil.getInstance().json2Bean(data,TalentDetailEntity.class));
                break;
            case 564:
                ToastUtil.show(info);
                mView.applyPosition(true);
                break;
        }
    }


    @Override
    public void doFailure(String data, String info, int status, int what) {
        // Status 502 clears the saved login info and opens LoginActivity from whichever activity
        // ActUtil reports as topmost. The view is not notified in this branch.
        if (status == 502) {
            SaveUtil.getInstance().clearLoginInfo();
            Intent intent = new Intent(ActUtil.getInstance().getTopActivity(), LoginActivity.class);
            ActUtil.getInstance().getTopActivity().startActivity(intent);
        } else if(status == 503){
            mView.applyPosition(false);
        } else {
            ToastUtil.show(info);
            mView.questFinsh(info);
        }
    }
}
