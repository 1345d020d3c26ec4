/*
 * Backs a form for publishing a talent entry through IssueTalentModel. getCate loads the
 * categories, getData(id) loads a saved entry, and submit sends fourteen text fields without
 * files. Each call keeps its Subscription, and onDestroy releases all three. doSuccess picks the
 * parse target by the what code and passes the result to the view.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.TalentCateEntity;
import com.lanvifen.mvp.entity.TalentEditEntity;
import com.lanvifen.mvp.model.IssueTalentModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.IssueTalentPresenter;
import com.lanvifen.mvp.view.IssueTalentView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class IssueTalentPresenterImpl extends BasePresenterImpl<IssueTalentView> implements IssueTalentPresenter {

    private IssueTalentModel issueTalentModel;

    public IssueTalentPresenterImpl(IssueTalentModel issueTalentModel) {
        this.issueTalentModel = issueTalentModel;
    }

    /**
     * Handle of the latest category request. Unlike the other form presenters, it is named after
     * the model rather than cate.
     */
    private Subscription issueTalentModelCate;
    private Subscription submit;
    private Subscription data;

    @Override
    public void getCate() {
        issueTalentModelCate = issueTalentModel.getCate(this);
    }

    @Override
    public void submit(String id, String positionid, String name, String provinceid, String cityid, String experienceid, String edu, String salary, String address, String worknat, String content, String descr, String companyinfo, String nums) {
        // Fourteen strings are forwarded in this exact order. Swapping two arguments of the same
        // String type would compile but send the values under the wrong fields.
        submit = issueTalentModel.submit(this, id, positionid, name, provinceid, cityid, experienceid, edu, salary, address, worknat, content, descr, companyinfo, nums);
    }

    @Override
    public void getData(String id) {
        data = issueTalentModel.getData(this, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(issueTalentModelCate, submit, data);
    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        // Within this method, data is the response text, which hides the field of the same name.
        super.doSuccess(data, info, status, what);


        switch (what) {

            case 291:
                mView.getCate(GsonUtil.getInstance().json2Bean(data, TalentCateEntity.class));
                break;
            case 564:
                // A successful submit is reported by toasting info. Nothing is parsed before
                // mView.submit() is called.
                ToastUtil.show(info);
                mView.submit();
                break;
            case 837:
                // The loaded entry is parsed into TalentEditEntity, and the categories are parsed
                // into TalentCateEntity.
                mView.getData(GsonUtil.getInstance().json2Bean(data, TalentEditEntity.class));
                break;


        }
    }
}
