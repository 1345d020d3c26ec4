/*
 * Backs a form for publishing a technical service entry through IssueServiceModel. It follows the
 * same three-request pattern: categories, one saved entry by id, and submit. Unlike the design,
 * hardware and join forms, its submit carries no file map. The Subscriptions are stored for
 * onDestroy, and doSuccess maps the reply codes to the view calls.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.TechServiceCateEntity;
import com.lanvifen.mvp.entity.TechServiceEditEntity;
import com.lanvifen.mvp.model.IssueServiceModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.IssueServicePresenter;
import com.lanvifen.mvp.view.IssueServiceView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import rx.Subscription;

public class IssueServicePresenterImpl extends BasePresenterImpl<IssueServiceView> implements IssueServicePresenter {

    private IssueServiceModel issueServiceModel;

    public IssueServicePresenterImpl(IssueServiceModel issueServiceModel) {
        this.issueServiceModel = issueServiceModel;
    }

    private Subscription cate;
    private Subscription submit;
    private Subscription data;


    @Override
    public void getCate() {
        cate = issueServiceModel.getCate(this);
    }

    @Override
    public void submit(String id, String cid, String name, String provinceid, String cityid, String descr, String price, String nature) {
        // Only text fields go to the model, in this order: id, cid, name, provinceid, cityid,
        // descr, price, nature.
        submit = issueServiceModel.submit(this, id, cid, name, provinceid, cityid, descr, price, nature);
    }

    @Override
    public void getData(String id) {
        data = issueServiceModel.getData(this, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes whichever of the three handles were set. Fields for requests never made
        // stay null.
        unSub(cate, submit, data);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        // Here data is the response text, which hides the Subscription field.
        super.doSuccess(data, info, status, what);


        switch (what) {

            case 291:
                mView.getCate(GsonUtil.getInstance().json2Bean(data, TechServiceCateEntity.class));
                break;
            case 564:
                // The submit reply body is ignored. Its info message is toasted, and then the view
                // is told through submit().
                ToastUtil.show(info);
                mView.submit();
                break;
            case 837:
                // The saved service entry is parsed into TechServiceEditEntity.
                mView.getData(GsonUtil.getInstance().json2Bean(data, TechServiceEditEntity.class));
                break;
        }
    }
}
