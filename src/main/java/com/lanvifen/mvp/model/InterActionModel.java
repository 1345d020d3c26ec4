package com.lanvifen.mvp.model;

import com.lanvifen.httpRequest.OnHttpResListener;

import rx.Subscription;

/**
 * Each list method has a matching category method that takes only the listener.
 */
public interface InterActionModel {

    /**
     * Hardware, transfer, join and ZhuoYi lists share this parameter order; design and service
     * lists drop groupId and maxPrice.
     */
    Subscription getHardWareList(OnHttpResListener listener, String page, String pageSize, String categoryId, String city, String sort, String groupId, String maxPrice);

    Subscription getHardWareCate(OnHttpResListener listener);

    /**
     * Implementations must declare this exact name, getTransgerList, to override it.
     */
    Subscription getTransgerList(OnHttpResListener listener, String page, String pageSize, String categoryId, String city, String sort, String groupId, String maxPrice);

    Subscription getTransferCate(OnHttpResListener listener);

    Subscription getDesignList(OnHttpResListener listener, String page, String pageSize, String categoryId, String city, String sort);

    Subscription getDesignCate(OnHttpResListener listener);

    /**
     * The talent list puts type before sort and city, unlike the other lists.
     */
    Subscription getTalentList(OnHttpResListener listener, String page, String pageSize, String categoryId, String type, String sort, String city, String isurgent);

    Subscription getTalentCate(OnHttpResListener listener);

    Subscription getJoinList(OnHttpResListener listener, String page, String pageSize, String categoryId, String city, String sort, String groupId, String maxPrice);

    Subscription getJoinCate(OnHttpResListener listener);

    /**
     * getResumeIndex has no matching category method in this interface.
     */
    Subscription getResumeIndex(OnHttpResListener listener, String page, String pageSize, String categoryId, String city, String sort, String consume1, String consume2, String is_safe);

    Subscription getServiceList(OnHttpResListener listener, String page, String pageSize, String categoryId, String city, String sort);

    Subscription getServiceCate(OnHttpResListener listener);

    Subscription getZhuoYiList(OnHttpResListener listener, String page, String pageSize, String categoryId, String city, String sort, String groupId, String maxPrice);

    Subscription getZhuoYiCate(OnHttpResListener listener);
}
