/*
 * Forwards three requests to IssueZhuanRangModel, passing itself as the callback: a category
 * fetch, a submit of thirteen form strings plus a file map, and a load of one record by id. Each
 * call stores the Subscription the model returns, so onDestroy can release all three when the view
 * goes away. Replies return through doSuccess, which branches on the what code: 291 is parsed as
 * TransferCateEntity for mView.getCate, 564 shows the server's info text and then calls
 * mView.submit, and 837 is parsed as TransferEditEntity for mView.getData.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.TransferCateEntity;
import com.lanvifen.mvp.entity.TransferEditEntity;
import com.lanvifen.mvp.model.IssueZhuanRangModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.IssueZhuanRangPresenter;
import com.lanvifen.mvp.view.IssueZhuanRangView;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ToastUtil;

import java.util.Map;

import rx.Subscription;

public class IssueZhuanRangPresenterImpl extends BasePresenterImpl<IssueZhuanRangView> implements IssueZhuanRangPresenter {

    private Subscription cate;
    private Subscription submit;
    private Subscription data;
    private IssueZhuanRangModel issueZhuanRangModel;

    public IssueZhuanRangPresenterImpl(IssueZhuanRangModel issueZhuanRangModel) {
        this.issueZhuanRangModel = issueZhuanRangModel;
    }

    @Override
    public void getCate() {
        cate = issueZhuanRangModel.getCate(this);
    }

    @Override
    public void submit(String id, String cid, String name, String provinceid, String cityid, String descr, String price, String cost, String scale, String bus, String level, String florg, String adr, Map<String, Object> fileMap) {
        submit = issueZhuanRangModel.submit(this, id, cid, name, provinceid, cityid, descr, price, cost, scale, bus, level, florg, adr, fileMap);
    }

    @Override
    public void getData(String id) {
        data = issueZhuanRangModel.getData(this, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSub(cate);
        unSub(submit);
        unSub(data);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        // Every reply passes through the base handler first; what codes outside the three cases
        // below get nothing more.
        super.doSuccess(data, info, status, what);
        switch (what) {
            case 291:
                mView.getCate(GsonUtil.getInstance().json2Bean(data, TransferCateEntity.class));
                break;
            case 564:
                ToastUtil.show(info);
                mView.submit();
                break;
            case 837:
                mView.getData(GsonUtil.getInstance().json2Bean(data, TransferEditEntity.class));
                break;
        }
    }


}
