/*
 * Fetches category data through ResumeCateModel and keeps the Subscription so onDestroy can
 * release it.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.ResumeCateEntity;
import com.lanvifen.mvp.model.ResumeCateModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.ResumeCatePresenter;
import com.lanvifen.mvp.view.ResumeCateView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class ResumeCatePresenterImpl extends BasePresenterImpl<ResumeCateView> implements ResumeCatePresenter {

    private Subscription cate;
    private ResumeCateModel resumeCateModel;

    public ResumeCatePresenterImpl(ResumeCateModel resumeCateModel) {
        this.resumeCateModel = resumeCateModel;
    }

    @Override
    public void getCate() {
        // The model receives only this presenter as its callback.
        cate = resumeCateModel.getCate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(cate);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);
        // This presenter listens for 4369 rather than the 291 used by the others, so the code
        // passed back with the reply must be 4369 or the category data never reaches
        // mView.getCate.
        switch (what) {
            case 4369:
                mView.getCate(GsonUtil.getInstance().json2Bean(data, ResumeCateEntity.class));
                break;
        }
    }


}
