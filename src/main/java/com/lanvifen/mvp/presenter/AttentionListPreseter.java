/*
 * Two paged loads: getGongXu also takes wid, getZiXun also takes isobtain.
 */
package com.lanvifen.mvp.presenter;

/**
 * 关注 列表
 */
public interface AttentionListPreseter {
    void getGongXu(String page, String pageSize, String wid);
    void getZiXun(String page, String pageSize, String isobtain);
}
