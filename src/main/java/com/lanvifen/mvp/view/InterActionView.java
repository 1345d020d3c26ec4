/*
 * One view contract covers seven listing kinds, each with a Cate callback and a List callback,
 * plus getResumeIndexList. The ZhuoYi pair reuses HardWareCateEntity and HardWareEntity, so an
 * implementor tells hardware data from ZhuoYi data by which method is called, not by the
 * argument's type.
 */
package com.lanvifen.mvp.view;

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
import com.lanvifen.mvp.view.base.BaseView;

public interface InterActionView extends BaseView {
    void getTransferCate(TransferCateEntity entity);
    void getTransferList(TransferEntity entity);
    void getJoinCate(JoinCateEntity entity);
    void getJoinList(JoinEntity entity);
    void getHardWareCate(HardWareCateEntity entity);
    void getHardWareList(HardWareEntity entity);
    /**
     * Same entity types as getHardWareCate and getHardWareList just above; the two pairs must be
     * kept apart by method.
     */
    void getZhuoYiCate(HardWareCateEntity entity);
    void getZhuoYiList(HardWareEntity entity);
    void getDesignCate(DesignCateEntity entity);
    void getDesignList(DesignEntity entity);
    void getTalentCate(TalentCateEntity entity);
    void getTalentList(TalentEntity entity);
    void getServiceCate(TechServiceCateEntity entity);
    void getServiceList(TechServiceEntity entity);
    /**
     * Only callback in this contract without a matching Cate counterpart.
     */
    void getResumeIndexList(ResumeIndexEntity entity);
}
