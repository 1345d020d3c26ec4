/*
 * Declares a list call and a category call for each of seven sections, plus a resume index. Each
 * list call takes String filters and returns an rx Subscription, and each category call takes only
 * the listener. The section lists start with page, pageSize and like, and end with isobtain.
 */
package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

public interface InterActionModel {

    /**
     * Hardware and ZhuoYi lists share this parameter order; design and service lists drop
     * degree and price.
     */
    Subscription getHardWareList(OnHttpResListener listener, String page, String pageSize, String like, String cid, String degree, String price, String isobtain);

    Subscription getHardWareCate(OnHttpResListener listener);

    /**
     * Transfer lists filter by cityid, cid and bus. The matching category call is getTransferCate.
     */
    Subscription getTransgerList(OnHttpResListener listener, String page, String pageSize, String like, String cityid, String cid, String bus, String isobtain);

    Subscription getTransferCate(OnHttpResListener listener);

    Subscription getDesignList(OnHttpResListener listener, String page, String pageSize, String like, String cid, String isobtain);

    Subscription getDesignCate(OnHttpResListener listener);

    /**
     * Talent lists filter by cityid, positionid and salary, the same filters getResumeIndex uses
     * apart from provinceid.
     */
    Subscription getTalentList(OnHttpResListener listener, String page, String pageSize, String like, String cityid, String positionid, String salary, String isobtain);

    Subscription getTalentCate(OnHttpResListener listener);

    Subscription getJoinList(OnHttpResListener listener, String page, String pageSize, String like, String cityid, String cid, String price, String isobtain);

    Subscription getJoinCate(OnHttpResListener listener);

    /**
     * Here page and pageSize come last, after isobtain. Passing them first still compiles because
     * every value is a String.
     */
    Subscription getResumeIndex(OnHttpResListener listener, String like, String cityid, String provinceid, String positionid, String salary, String isobtain, String page, String pageSize);

    Subscription getServiceList(OnHttpResListener listener, String page, String pageSize, String like, String cid, String isobtain);

    Subscription getServiceCate(OnHttpResListener listener);

    Subscription getZhuoYiList(OnHttpResListener listener, String page, String pageSize, String like, String cid, String degree, String price, String isobtain);

    Subscription getZhuoYiCate(OnHttpResListener listener);
}
