/*
 * Backs a form for publishing a hardware entry through IssueHardWareModel. getCate(type) loads the
 * categories for a given type, getData(id) loads one saved entry, and submit sends the form fields
 * with a file map. The three Subscriptions are kept for onDestroy. doSuccess sends the parsed
 * categories or entry to the view, or, on submit, shows the info text.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.HardWareCateEntity;
import com.lanvifen.mvp.entity.HardWareEditEntity;
import com.lanvifen.mvp.model.IssueHardWareModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.IssueHardWarePresenter;
import com.lanvifen.mvp.view.IssueHardWareView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import java.util.Map;

import rx.Subscription;

public class IssueHardWarePresenterImpl extends BasePresenterImpl<IssueHardWareView> implements IssueHardWarePresenter {

    private IssueHardWareModel issueHardWareModel;

    public IssueHardWarePresenterImpl(IssueHardWareModel issueHardWareModel) {
        this.issueHardWareModel = issueHardWareModel;
    }

    private Subscription cate;
    private Subscription data;
    private Subscription submit;

    @Override
    public void getCate(String type) {
        // The type argument is passed straight to the model. This is the only getCate among these
        // form presenters that takes a parameter.
        cate = issueHardWareModel.getCate(this, type);
    }

    @Override
    public void submit(String id, String cid, String name, String news, String descr, String price, String stock,
                       String quiytime, String invoice, Map<String, Object> fileMap) {
        // Ten values and the file map are forwarded in this exact order, so the model's parameter
        // list must match it.
        submit = issueHardWareModel.submit(this, id, cid, name, news, descr, price, stock, quiytime, invoice, fileMap);
    }

    @Override
    public void getData(String id) {
        data = issueHardWareModel.getData(this, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(cate, submit, data);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        // From here on, data is the response text, not the Subscription field.
        super.doSuccess(data, info, status, what);

        switch (what) {

            case 291:
                mView.getCate(GsonUtil.getInstance().json2Bean(data, HardWareCateEntity.class));
                break;
            case 564:
                // A submit reply is not parsed. Its info message is toasted before the view is
                // notified.
                ToastUtil.show(info);
                mView.submit();
                break;
            case 837:
                // The saved entry is parsed into HardWareEditEntity for the view to fill the form.
                mView.getData(GsonUtil.getInstance().json2Bean(data, HardWareEditEntity.class));
                break;


        }
    }
}
