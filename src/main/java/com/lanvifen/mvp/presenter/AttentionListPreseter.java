package com.lanvifen.mvp.presenter;

/**
 * 关注 列表
 */
public interface AttentionListPreseter {
    void getGongXu(String cid, String page, String pageSize);
    void getZiXun(String cid, String page, String pageSize);
}
