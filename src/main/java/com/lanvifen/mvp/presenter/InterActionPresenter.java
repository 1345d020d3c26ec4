package com.lanvifen.mvp.presenter;

/**互动
 */
public interface InterActionPresenter {

    //------------------互动-----网吧简历------------------------
    void getResumeIndex(String cid, String page, String pageSize, String area_id, String process_id, String key, String sort, String uid);

    //----------------活动------招聘人才-------------------------

    void getTalentCate();

    void getTalentList(String cid,
                            String page,
                            String pageSize,
                            String uid,
                            String area_id,
                            String key,
                            String sort);

    //---------------活动-------网吧入驻----------------------------

    void getJoinCate();

    void getJoinList(String cid,
                          String page,
                          String pageSize,
                          String uid,
                          String area_id,
                          String key,
                          String sort);

    //--------------活动-------网吧转让----------------------------

    void getTransferCate();

    void getTransgerList(String cid,
                              String page,
                              String pageSize,
                              String uid,
                              String area_id,
                              String key,
                              String sort);


    //--------------活动--------本地网维----------------------------

    void getServiceCate();

    void getServiceList(String cid,
                             String page,
                             String pageSize,
                             String area_id,
                             String key);


    //-------------活动--------网吧设计----------------------------

    void getDesignCate();

    void getDesignList(String cid,
                            String page,
                            String pageSize,
                            String area_id,
                            String key);

    //---------------活动-----网吧硬件----------------------------

    void getHardWareCate();

    void getHardWareList(String cid,
                              String page,
                              String pageSize,
                              String area_id,
                              String key,
                              String sort,
                              String uid);

    //-------------专业游戏电竞------------------------
    void getZhuoYiCate();

    void getZhuoYiList(String cid,
                            String page,
                            String pageSize,
                            String area_id,
                            String key,
                            String sort,
                            String uid);
}
