/*
 * Shows a pull-to-refresh news list fetched page by page through MyActivityPresenterImpl, with a
 * request type chosen from the fragment's type. initViews attaches the presenter, maps type to
 * requestType, wires the adapter and asks for page 1. getNews appends each page to the shared
 * list, and questFinsh rolls back a failed append. Tapping a row opens its detail screen.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.model.impl.MyActivityModelImpl;
import com.lanvifen.mvp.presenter.impl.MyActivityPresenterImpl;
import com.lanvifen.mvp.ui.activity.home.HomeDetailActivity;
import com.lanvifen.mvp.ui.adapter.HomeContentAdapter;
import com.lanvifen.mvp.ui.fragment.base.BasePullFragment;
import com.lanvifen.mvp.view.MyActivityView;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyApplyFactory extends BasePullFragment<MyActivityPresenterImpl> implements MyActivityView {


    /**
     * Given to the adapter as its data; rows are only ever appended to it here.
     */
    List<HomeNewsEntity.ListBean> list;
    private HomeContentAdapter adapter;
    private int type;
    /**
     * Sent with every page request. Type 2 gives "1" and type 3 gives "2"; any other type leaves
     * it null.
     */
    private String requestType;

    public static FragmentMyApplyFactory newInstance(int type) {
        FragmentMyApplyFactory newFragment = new FragmentMyApplyFactory();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.public_pull_recycleview;
    }


    @Override
    public void initViews(View view) {
        mPresenter = new MyActivityPresenterImpl(new MyActivityModelImpl());
        mPresenter.attachView(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A type found in the arguments replaces the value onCreate restored.
            type = arguments.getInt("type");
        }
        switch (type) {
            case 2:
                requestType = "1";
                break;
            case 3:
                requestType = "2";
                break;

        }

        list = new ArrayList<>();
        adapter = new HomeContentAdapter(getActivity(), list);
        // The adapter sends row taps to its Handler, with the row's bean in msg.obj.
        adapter.setmHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intent intent = new Intent();
                intent.putExtra("id", ((HomeNewsEntity.ListBean) msg.obj).getId());
                gotoActivty(new HomeDetailActivity(), intent);
            }
        });
        initRecycleviewPull(adapter, new LinearLayoutManager(getActivity()));
        // The spinner is turned on before the first page is requested.
        swipeRefreshLayout.setRefreshing(true);
        refreshDate();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("type")) {
                type = savedInstanceState.getInt("type");
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    protected void loadMore() {
        // For example, after a refresh page is 1, so load-more asks for "2"; if that fails,
        // questFinsh sets page back to 1.
        page++;
        mode = 1;
        mPresenter.getNews(page + "", pagesize + "",requestType);
    }

    @Override
    protected void refreshDate() {
        // Resets to page 1 with mode 0. The list is not cleared here; getNews hands it to
        // requestBack first.
        page = 1;
        mode = 0;
        mPresenter.getNews(page + "", pagesize + "",requestType);
    }


    @Override
    public void getNews(HomeNewsEntity homeNewsEntity) {
        // requestBack and loadComplete from the base class run before the new rows are appended. A
        // null or empty page calls loadFinish to mark the end of the list.
        requestBack(list);
        loadComplete();
        List<HomeNewsEntity.ListBean> sList = homeNewsEntity.getList();
        if (sList != null && sList.size() > 0) {
            list.addAll(sList);

        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A failure stops the spinner and keeps the rows already shown. A failed load-more takes its
     * page back, so the next one asks for that page again.
     */
    @Override
    public void questFinsh(String message) {
        swipeRefreshLayout.setRefreshing(false);
        if (mode == 1) {
            page--;
            isLoading = false;
        }
    }

}
