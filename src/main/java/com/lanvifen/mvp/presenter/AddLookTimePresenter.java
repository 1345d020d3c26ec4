package com.lanvifen.mvp.presenter;

/**
 * 文章增加浏览次数
 */
public interface AddLookTimePresenter {

    void addTime(String id,String num,String uid);
}
