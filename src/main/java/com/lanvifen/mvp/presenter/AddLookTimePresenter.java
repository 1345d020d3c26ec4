/*
 * One presenter call taking type, id and a second type string.
 */
package com.lanvifen.mvp.presenter;

/**
 * 文章增加浏览次数
 */
public interface AddLookTimePresenter {

    void addTime(String type,String id,String type1);
}
