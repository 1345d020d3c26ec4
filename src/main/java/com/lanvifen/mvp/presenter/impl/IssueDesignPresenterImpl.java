/*
 * Backs a form for publishing a design entry through IssueDesignModel. getCate loads the
 * categories, getData(id) loads the saved fields of one entry, and submit sends the form together
 * with a file map. Each call keeps its Subscription for onDestroy. doSuccess routes each reply by
 * its what code to the view.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.DesignCateEntity;
import com.lanvifen.mvp.entity.DesignEditEntity;
import com.lanvifen.mvp.model.IssueDesignModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.IssueDesignPresenter;
import com.lanvifen.mvp.view.IssueDesignView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import java.util.Map;

import rx.Subscription;

public class IssueDesignPresenterImpl extends BasePresenterImpl<IssueDesignView> implements IssueDesignPresenter {

    private IssueDesignModel issueDesignModel;

    public IssueDesignPresenterImpl(IssueDesignModel issueDesignModel) {
        this.issueDesignModel = issueDesignModel;
    }


    private Subscription cate;
    private Subscription submit;
    private Subscription data;


    @Override
    public void getCate() {
        cate = issueDesignModel.getCate(this);
    }

    @Override
    public void submit(String id, String cid, String name, String descr, String price, String measur, Map<String, Object> fileMap) {
        // The id, cid, text fields and fileMap are forwarded unchanged. No check happens here, so
        // empty or null values reach the model as given.
        submit = issueDesignModel.submit(this, id, cid, name, descr, price, measur, fileMap);
    }

    @Override
    public void getData(String id) {
        data = issueDesignModel.getData(this, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(cate, submit, data);

    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        // The data parameter hides the field of the same name for the rest of this method.
        super.doSuccess(data, info, status, what);


        switch (what) {

            case 291:
                mView.getCate(GsonUtil.getInstance().json2Bean(data, DesignCateEntity.class));
                break;
            case 564:
                // A successful submit parses no body. The server's info message is shown as a
                // toast, and then mView.submit() is called.
                ToastUtil.show(info);
                mView.submit();
                break;
            case 837:
                // The loaded entry is parsed into DesignEditEntity, a different class from the one
                // used for categories.
                mView.getData(GsonUtil.getInstance().json2Bean(data, DesignEditEntity.class));
                break;


        }
    }
}
