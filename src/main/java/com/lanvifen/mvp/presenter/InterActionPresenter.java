/*
 * Declares the presenter calls behind the interaction screens. Each section pairs a no-argument
 * category load with a list load, while the resume section has only a list. Every parameter is a
 * String, so arguments passed in the wrong order still compile.
 */
package com.lanvifen.mvp.presenter;

/**互动
 */
public interface InterActionPresenter {

    //------------------互动-----网吧简历------------------------
    void getResumeIndex(String like, String cityid, String provinceid, String positionid, String salary, String isobtain, String page, String pageSize);

    //----------------活动------招聘人才-------------------------

    void getTalentCate();

    /**
     * Paging comes first here and isobtain comes last, unlike getResumeIndex, where page and
     * pageSize follow isobtain.
     */
    void getTalentList(String page,
                            String pageSize,
                            String like,
                            String cityid,
                            String positionid,
                            String salary,
                            String isobtain);

    //---------------活动-------网吧入驻----------------------------

    void getJoinCate();

    /**
     * Takes cityid, cid and price between like and isobtain.
     */
    void getJoinList(String page,
                          String pageSize,
                          String like,
                          String cityid,
                          String cid,
                          String price,
                          String isobtain);

    //--------------活动-------网吧转让----------------------------

    void getTransferCate();

    /**
     * Same shape as getJoinList, except that bus replaces price.
     */
    void getTransgerList(String page,
                              String pageSize,
                              String like,
                              String cityid,
                              String cid,
                              String bus,
                              String isobtain);


    //--------------活动--------本地网维----------------------------

    void getServiceCate();

    /**
     * Takes only cid between like and isobtain, with no city argument.
     */
    void getServiceList(String page,
                             String pageSize,
                             String like,
                             String cid,
                             String isobtain);


    //-------------活动--------网吧设计----------------------------

    void getDesignCate();

    /**
     * Takes the same parameters, in the same order, as getServiceList.
     */
    void getDesignList(String page,
                            String pageSize,
                            String like,
                            String cid,
                            String isobtain);

    //---------------活动-----网吧硬件----------------------------

    void getHardWareCate();

    /**
     * Adds degree and price after cid.
     */
    void getHardWareList(String page,
                              String pageSize,
                              String like,
                              String cid,
                              String degree,
                              String price,
                              String isobtain);

    //-------------专业游戏电竞------------------------
    void getZhuoYiCate();

    /**
     * Its parameter list is identical to getHardWareList's, so the two calls accept the same
     * values in the same order.
     */
    void getZhuoYiList(String page,
                            String pageSize,
                            String like,
                            String cid,
                            String degree,
                            String price,
                            String isobtain);
}
