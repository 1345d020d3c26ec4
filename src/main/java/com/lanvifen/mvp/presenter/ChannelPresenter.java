/*
 * getData loads the data; submit sends all ids in one cids string.
 */
package com.lanvifen.mvp.presenter;

/***
 * 频道管理
 */
public interface ChannelPresenter {
    void getData();
    void submit(String cids);
}
