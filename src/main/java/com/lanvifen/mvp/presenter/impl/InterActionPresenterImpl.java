/*
 * Serves a listing screen with seven kinds of entries (talent, hardware, transfer, design, join,
 * zhuoYi and service) plus a resume index. Each kind is fetched through InterActionModel with this
 * presenter as the callback. Category calls take no arguments. List calls forward page, pagesize,
 * a like term and filters unchanged. Every call stores its Subscription in a field of its own, and
 * onDestroy unsubscribes each field. doSuccess maps each what code to an entity class and to the
 * view method for that kind.
 */
package com.lanvifen.mvp.presenter.impl;

import com.lanvifen.mvp.entity.DesignCateEntity;
import com.lanvifen.mvp.entity.DesignEntity;
import com.lanvifen.mvp.entity.HardWareCateEntity;
import com.lanvifen.mvp.entity.HardWareEntity;
import com.lanvifen.mvp.entity.JoinCateEntity;
import com.lanvifen.mvp.entity.JoinEntity;
import com.lanvifen.mvp.entity.ResumeIndexEntity;
import com.lanvifen.mvp.entity.TalentCateEntity;
import com.lanvifen.mvp.entity.TalentEntity;
import com.lanvifen.mvp.entity.TechServiceCateEntity;
import com.lanvifen.mvp.entity.TechServiceEntity;
import com.lanvifen.mvp.entity.TransferCateEntity;
import com.lanvifen.mvp.entity.TransferEntity;
import com.lanvifen.mvp.model.InterActionModel;
import com.lanvifen.mvp.presenter.Base.BasePresenterImpl;
import com.lanvifen.mvp.presenter.InterActionPresenter;
import com.lanvifen.mvp.view.InterActionView;
import com.lanvifen.utils.GsonUtil;

import rx.Subscription;

public class InterActionPresenterImpl extends BasePresenterImpl<InterActionView> implements InterActionPresenter {

    private InterActionModel interActionModel;

    public InterActionPresenterImpl(InterActionModel interActionModel) {
        this.interActionModel = interActionModel;
    }


    /**
     * Fifteen handles, one for each request method. A repeat call replaces its handle, so
     * onDestroy releases only the latest request of each kind.
     */
    private Subscription talentCate;
    private Subscription talentList;
    private Subscription hardWareCate;
    private Subscription hardWareList;
    private Subscription transferCate;
    private Subscription transgerList;
    private Subscription designCate;
    private Subscription designList;
    private Subscription joinCate;
    private Subscription joinList;
    private Subscription zhuoYiCate;
    private Subscription zhuoYiList;
    private Subscription serviceCate;
    private Subscription serviceList;
    private Subscription resumeIndex;

    @Override
    public void getTalentCate() {
        talentCate = interActionModel.getTalentCate(this);
    }

    @Override
    public void getTalentList(String page, String pagesize, String like, String cityid, String positionid, String salary, String isobtain) {
        // The talent list filters by cityid, positionid, salary and isobtain, and the arguments
        // are passed in exactly this order.
        talentList = interActionModel.getTalentList(this, page, pagesize, like, cityid, positionid, salary, isobtain);
    }

    @Override
    public void getHardWareCate() {
        hardWareCate = interActionModel.getHardWareCate(this);
    }

    @Override
    public void getHardWareList(String page, String pagesize, String like, String cid, String degree, String price, String isobtain) {
        // The hardware list filters by cid, degree, price and isobtain.
        hardWareList = interActionModel.getHardWareList(this, page, pagesize, like, cid, degree, price, isobtain);
    }

    @Override
    public void getZhuoYiCate() {
        zhuoYiCate = interActionModel.getZhuoYiCate(this);
    }

    @Override
    public void getZhuoYiList(String page, String pagesize, String like, String cid, String degree, String price, String isobtain) {
        // The zhuoYi list takes the same filter set as the hardware list.
        zhuoYiList = interActionModel.getZhuoYiList(this, page, pagesize, like, cid, degree, price, isobtain);
    }


    @Override
    public void getTransferCate() {
        transferCate = interActionModel.getTransferCate(this);
    }

    @Override
    public void getTransgerList(String page, String pagesize, String like, String cityid, String cid, String bus, String isobtain) {
        // The transfer list filters by cityid, cid and bus instead of degree or price.
        transgerList = interActionModel.getTransgerList(this, page, pagesize, like, cityid, cid, bus, isobtain);
    }

    @Override
    public void getDesignCate() {
        designCate = interActionModel.getDesignCate(this);
    }

    @Override
    public void getDesignList(String page, String pagesize, String like, String cid, String isobtain) {
        // The design and service lists take only cid and isobtain besides paging and like.
        designList = interActionModel.getDesignList(this, page, pagesize, like, cid, isobtain);

    }

    @Override
    public void getJoinCate() {
        joinCate = interActionModel.getJoinCate(this);
    }

    @Override
    public void getJoinList(String page, String pagesize, String like, String cityid, String cid, String price, String isobtain) {
        joinList = interActionModel.getJoinList(this, page, pagesize, like, cityid, cid, price, isobtain);
    }

    @Override
    public void getServiceCate() {
        serviceCate = interActionModel.getServiceCate(this);
    }

    @Override
    public void getServiceList(String page, String pagesize, String like, String cid, String isobtain) {
        serviceList = interActionModel.getServiceList(this, page, pagesize, like, cid, isobtain);
    }

    @Override
    public void getResumeIndex(String like, String cityid, String provinceid, String positionid, String salary, String isobtain, String page, String pagesize) {
        // Unlike the other list calls, page and pagesize come last here, after the filters.
        resumeIndex = interActionModel.getResumeIndex(this, like, cityid, provinceid, positionid, salary, isobtain, page, pagesize);
    }


    @Override
    public void onDestroy() {
        // A new request kind needs a field and an unSub line here as well, or its subscription is
        // not released.
        super.onDestroy();
        unSub(talentCate);
        unSub(talentList);
        unSub(hardWareCate);
        unSub(hardWareList);
        unSub(transferCate);
        unSub(transgerList);
        unSub(designCate);
        unSub(designList);
        unSub(joinCate);
        unSub(joinList);
        unSub(zhuoYiCate);
        unSub(zhuoYiList);
        unSub(serviceCate);
        unSub(serviceList);
        unSub(resumeIndex);
    }

    @Override
    public void doSuccess(String data, String info, int status, int what) {
        super.doSuccess(data, info, status, what);

        // The cases are not in call order. For example, 21845 (the zhuoYi list) comes after 30583.
        // Codes without a case are ignored.
        switch (what) {


            case 291:
                mView.getTalentCate(GsonUtil.getInstance().json2Bean(data, TalentCateEntity.class));
                break;
            case 564:
                mView.getTalentList(GsonUtil.getInstance().json2Bean(data, TalentEntity.class));
                break;
            case 837:
                mView.getHardWareCate(GsonUtil.getInstance().json2Bean(data, HardWareCateEntity.class));
                break;
            case 1110:
                mView.getHardWareList(GsonUtil.getInstance().json2Bean(data, HardWareEntity.class));

                break;

            case 1383:
                mView.getTransferCate(GsonUtil.getInstance().json2Bean(data, TransferCateEntity.class));
                break;
            case 1656:
                // The view method is getTransferList, while the presenter method that starts this
                // request is getTransgerList.
                mView.getTransferList(GsonUtil.getInstance().json2Bean(data, TransferEntity.class));
                break;
            case 1929:
                mView.getDesignCate(GsonUtil.getInstance().json2Bean(data, DesignCateEntity.class));

                break;
            case 4369:
                mView.getDesignList(GsonUtil.getInstance().json2Bean(data, DesignEntity.class));

                break;
            case 8738:
                mView.getJoinCate(GsonUtil.getInstance().json2Bean(data, JoinCateEntity.class));

                break;
            case 13107:

                mView.getJoinList(GsonUtil.getInstance().json2Bean(data, JoinEntity.class));
                break;

            case 17476:
                // The zhuoYi categories are parsed with HardWareCateEntity, so this payload must
                // fit the hardware category shape.
                mView.getZhuoYiCate(GsonUtil.getInstance().json2Bean(data, HardWareCateEntity.class));

                break;

            case 26214:
                mView.getServiceCate(GsonUtil.getInstance().json2Bean(data, TechServiceCateEntity.class));

                break;

            case 30583:

                mView.getServiceList(GsonUtil.getInstance().json2Bean(data, TechServiceEntity.class));
                break;
            case 21845:


                // The zhuoYi list is parsed with HardWareEntity, the same class as the hardware
                // list at 1110.
                mView.getZhuoYiList(GsonUtil.getInstance().json2Bean(data, HardWareEntity.class));
                break;
            case 34952:

                // The resume index reply is parsed into ResumeIndexEntity and passed to
                // getResumeIndexList.
                mView.getResumeIndexList(GsonUtil.getInstance().json2Bean(data, ResumeIndexEntity.class));
                break;
        }
    }
}
