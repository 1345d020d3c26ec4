/*
 * Backs a form for publishing a join entry through IssueJoinModel. It loads the categories, loads
 * one saved entry by id, and submits the form with a province, a city and a file map. Each request
 * keeps its Subscription, and onDestroy unsubscribes all three. doSuccess dispatches on the what
 * code to the matching view call.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.JoinCateEntity;
import com.lanvifen.mvp.entity.JoinEditEntity;
import com.lanvifen.mvp.model.IssueJoinModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.IssueJoinPresenter;
import com.lanvifen.mvp.view.IssueJoinView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import java.util.Map;

import rx.Subscription;

public class IssueJoinPresenterImpl extends BasePresenterImpl<IssueJoinView> implements IssueJoinPresenter {

    private IssueJoinModel issueJoinModel;

    public IssueJoinPresenterImpl(IssueJoinModel issueJoinModel) {
        this.issueJoinModel = issueJoinModel;
    }

    private Subscription cate;
    private Subscription submit;
    private Subscription data;


    @Override
    public void getCate() {
        cate = issueJoinModel.getCate(this);
    }

    @Override
    public void submit(String id, String cid, String name, String descr, String price, String regtime, String num, String provinceid, String cityid, Map<String, Object> fileMap) {
        // The provinceid and cityid values are forwarded as strings together with the other
        // fields. No validation happens here.
        submit = issueJoinModel.submit(this, id, cid, name, descr, price, regtime, num, provinceid, cityid, fileMap);
    }

    @Override
    public void getData(String id) {
        data = issueJoinModel.getData(this, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(cate, submit, data);

    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {
        // The data parameter hides the field of the same name in this method.
        super.doSuccess(data, info, status, what);


        switch (what) {

            case 291:
                mView.getCate(GsonUtil.getInstance().json2Bean(data, JoinCateEntity.class));
                break;
            case 564:
                // On a successful submit, only the server's info text is used. It is toasted, and
                // then mView.submit() is called.
                ToastUtil.show(info);
                mView.submit();
                break;
            case 837:
                // The entry loaded by getData is parsed into JoinEditEntity.
                mView.getData(GsonUtil.getInstance().json2Bean(data, JoinEditEntity.class));
                break;


        }
    }
}
