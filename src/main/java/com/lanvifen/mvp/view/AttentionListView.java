/*
 * View contract receiving an untyped List, plus a HomeNewsEntity through getZiXun.
 */
package com.lanvifen.mvp.view;

import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.view.base.BaseView;

import java.util.List;

/**
 * 类的描述信息：我的关注
 */
public interface AttentionListView extends BaseView {
    void getList(List list);
    void getZiXun(HomeNewsEntity entity);
}
