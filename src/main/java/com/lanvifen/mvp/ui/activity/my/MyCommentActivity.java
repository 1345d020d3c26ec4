/*
 * Lists the user's comments on a pull-to-refresh screen built on BasePullActivity. initView
 * attaches the presenter, hands the adapter to the base pull setup, shows the spinner and starts
 * the first refresh. refreshDate asks the presenter for data. getData replaces the list, stops the
 * spinner and shows the empty view when nothing came back.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.support.v7.widget.LinearLayoutManager;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.MyCommentModelImpl;
import com.lanvifen.mvp.presenter.impl.MyCommentPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.adapter.CommentAdapter;
import com.lanvifen.mvp.view.MyCommentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论
 */


public class MyCommentActivity extends BasePullActivity<MyCommentPresenterImpl> implements MyCommentView {

    private List<CommentEntity.ListBean> list;
    private CommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("我的评论"));
        mPresenter = new MyCommentPresenterImpl(new MyCommentModelImpl());
        mPresenter.attachView(this);
        // isloadMore is cleared before initRecycleviewPull. loadMore below has no body, and each
        // refresh replaces the whole list.
        isloadMore = false;
        list = new ArrayList<>();
        adapter = new CommentAdapter(this, list);
        initRecycleviewPull(adapter, new LinearLayoutManager(this));
        // The spinner is turned on by hand because this first refresh is not started by a pull
        // gesture; getData turns it off.
        swipeRefreshLayout.setRefreshing(true);
        refreshDate();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void refreshDate() {
        mPresenter.getData();
    }

    @Override
    public void getData(CommentEntity commentEntity) {
        // The no-data view is hidden first and shown again only when the response list is null or
        // empty, so an earlier empty state does not stay once data arrives.
        list.clear();
        hideNoData();
        swipeRefreshLayout.setRefreshing(false);
        List<CommentEntity.ListBean> lists = commentEntity.getList();
        if (null != lists && lists.size() > 0) {
            list.addAll(lists);
        } else {
            showNoData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void questFinsh(String msg) {

    }
}
