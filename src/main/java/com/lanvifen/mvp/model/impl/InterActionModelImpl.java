/*
 * Builds and posts the browse requests for the listing sections: each section has a category call
 * and a paged list call, and there is one extra résumé list call. Every method first calls
 * getBaseMapWithUid, then puts its own filter fields into the inherited baseMap, and hands that
 * map to a new HttpSender.Builder together with a fixed URL, a request name, a what value and the
 * caller's listener. The Subscription from RxSendPost is returned so the caller can unsubscribe.
 * baseMap is a single field per instance, so every call on the same object writes into that same
 * map. The hardware and chairs sections post to the same two endpoints and differ only in the type
 * field, "1" or "2".
 */
package com.lanvifen.mvp.model.impl;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.model.InterActionModel;
import com.lanvifen.mvp.model.base.BaseModelIml;

import rx.Subscription;

public class InterActionModelImpl extends BaseModelIml implements InterActionModel {
    /**
     * Category request for the recruitment section. It adds no fields of its own, so only what
     * getBaseMapWithUid leaves in baseMap is sent.
     */
    @Override
    public Subscription getTalentCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(291)
                .setRequestUrl("https://www.netbar-portal.example/app/pel/cate")
                .setRequestName("招聘信息招聘分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Paged recruitment list. Every argument is a String that is put into the map without checks
     * or conversion, so page and pagesize reach the server exactly as the caller formats them.
     */
    @Override
    public Subscription getTalentList(OnHttpResListener onHttpResListener, String page, String pagesize
            , String like, String cityid, String positionid, String salary, String isobtain) {
        getBaseMapWithUid();
        // The filters are put only after getBaseMapWithUid has prepared baseMap, because the
        // builder reads whatever that map holds when setRequestParams is called.
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("cityid", cityid);
        baseMap.put("positionid", positionid);
        baseMap.put("salary", salary);
        baseMap.put("isobtain", isobtain);
        // Each method in this class sets its own what value, and no two of them share one. A new
        // request added here should keep that pattern.
        return new HttpSender.Builder()
                .setWhat(564)
                .setRequestUrl("https://www.netbar-portal.example/app/pel/index")
                .setRequestName("招聘信息招聘列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Hardware category request. The fixed type "1" is the only field that separates it from
     * getZhuoYiCate, which posts to the same endpoint with type "2".
     */
    @Override
    public Subscription getHardWareCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        baseMap.put("type", "1");
        return new HttpSender.Builder()
                .setWhat(837)
                .setRequestUrl("https://www.netbar-portal.example/app/ichw/cate")
                .setRequestName("网吧硬件分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Paged hardware list with category, degree and price filters. The method has no type
     * parameter, so type is always sent as "1" whatever else the caller passes.
     */
    @Override
    public Subscription getHardWareList(OnHttpResListener onHttpResListener, String page, String pagesize
            , String like, String cid, String degree, String price, String isobtain) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("cid", cid);
        baseMap.put("degree", degree);
        baseMap.put("price", price);
        // Of the fields here, only this value, the what value and the request name differ from
        // getZhuoYiList. Changing it here moves this list to the other section's data.
        baseMap.put("type", "1");
        baseMap.put("isobtain", isobtain);
        return new HttpSender.Builder()
                .setWhat(1110)
                .setRequestUrl("https://www.netbar-portal.example/app/ichw/index")
                .setRequestName("网吧硬件列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Chairs category request on the shared hardware category endpoint, selected by type "2".
     */
    @Override
    public Subscription getZhuoYiCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        baseMap.put("type", "2");
        return new HttpSender.Builder()
                .setWhat(17476)
                .setRequestUrl("https://www.netbar-portal.example/app/ichw/cate")
                .setRequestName("网吧桌椅分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Paged chairs list. It takes the same filters as getHardWareList and posts to the same
     * endpoint, and the type forced to "2" selects this section.
     */
    @Override
    public Subscription getZhuoYiList(OnHttpResListener onHttpResListener, String page, String pagesize
            , String like, String cid, String degree, String price, String isobtain) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("cid", cid);
        baseMap.put("degree", degree);
        baseMap.put("price", price);
        baseMap.put("type", "2");
        baseMap.put("isobtain", isobtain);
        return new HttpSender.Builder()
                .setWhat(21845)
                .setRequestUrl("https://www.netbar-portal.example/app/ichw/index")
                .setRequestName("网吧桌椅列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Category request for the transfer section, with no fields beyond the base map.
     */
    @Override
    public Subscription getTransferCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(1383)
                .setRequestUrl("https://www.netbar-portal.example/app/tra/cate")
                .setRequestName("网吧转让分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Paged transfer list filtered by city and category. The bus argument has no key of its own
     * and is put under "degree".
     */
    @Override
    public Subscription getTransgerList(OnHttpResListener onHttpResListener, String page, String pagesize
            , String like, String cityid, String cid, String bus, String isobtain) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("cid", cid);
        // This key is the one the hardware and chairs lists use for their degree filter. Here it
        // carries the caller's bus value.
        baseMap.put("degree", bus);
        baseMap.put("cityid", cityid);
        baseMap.put("isobtain", isobtain);
        return new HttpSender.Builder()
                .setWhat(1656)
                .setRequestUrl("https://www.netbar-portal.example/app/tra/index")
                .setRequestName("网吧转让列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Category request for the design section, with no extra fields.
     */
    @Override
    public Subscription getDesignCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(1929)
                .setRequestUrl("https://www.netbar-portal.example/app/reno/cate")
                .setRequestName("装修设计分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Paged design list. Its only filter besides the like text is cid, with no city or price
     * field.
     */
    @Override
    public Subscription getDesignList(OnHttpResListener onHttpResListener, String page, String pagesize
            , String like, String cid, String isobtain) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("cid", cid);
        baseMap.put("isobtain", isobtain);
        return new HttpSender.Builder()
                .setWhat(4369)
                .setRequestUrl("https://www.netbar-portal.example/app/reno/index")
                .setRequestName("装修设计列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Category request for the join section.
     */
    @Override
    public Subscription getJoinCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(8738)
                .setRequestUrl("https://www.netbar-portal.example/app/join/cate")
                .setRequestName("加盟分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Paged join list filtered by category, city and price. Unlike getResumeIndex, it sends cityid
     * without provinceid.
     */
    @Override
    public Subscription getJoinList(OnHttpResListener onHttpResListener, String page, String pagesize
            , String like, String cityid, String cid, String price, String isobtain) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("cid", cid);
        baseMap.put("cityid", cityid);
        baseMap.put("price", price);
        baseMap.put("isobtain", isobtain);
        return new HttpSender.Builder()
                .setWhat(13107)
                .setRequestUrl("https://www.netbar-portal.example/app/join/index")
                .setRequestName("加盟列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Category request for the local service section.
     */
    @Override
    public Subscription getServiceCate(OnHttpResListener onHttpResListener) {
        getBaseMapWithUid();
        return new HttpSender.Builder()
                .setWhat(26214)
                .setRequestUrl("https://www.netbar-portal.example/app/tech/cate")
                .setRequestName("本地网维分类")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Paged local service list. Like getDesignList, it filters only by like text and cid.
     */
    @Override
    public Subscription getServiceList(OnHttpResListener onHttpResListener, String page, String pagesize
            , String like, String cid, String isobtain) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("cid", cid);
        baseMap.put("isobtain", isobtain);
        return new HttpSender.Builder()
                .setWhat(30583)
                .setRequestUrl("https://www.netbar-portal.example/app/tech/index")
                .setRequestName("本地网维列表")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }

    /**
     * Résumé list request. Its parameter order differs from the other list methods: page and
     * pagesize come last, after the filters, so callers must pass them in those positions. It is
     * the only method here that sends both provinceid and cityid.
     */
    @Override
    public Subscription getResumeIndex(OnHttpResListener onHttpResListener, String like, String cityid
            , String provinceid, String positionid, String salary, String isobtain, String page, String pagesize) {
        getBaseMapWithUid();
        baseMap.put("page", page);
        baseMap.put("pagesize", pagesize);
        baseMap.put("like", like);
        baseMap.put("provinceid", provinceid);
        baseMap.put("cityid", cityid);
        baseMap.put("positionid", positionid);
        baseMap.put("salary", salary);
        baseMap.put("isobtain", isobtain);
        return new HttpSender.Builder()
                .setWhat(34952)
                .setRequestUrl("https://www.netbar-portal.example/app/pel/resume_index")
                .setRequestName("简历库")
                .setRequestParams(baseMap)
                .setOnHttpListener(onHttpResListener)
                .build().RxSendPost();
    }
}
