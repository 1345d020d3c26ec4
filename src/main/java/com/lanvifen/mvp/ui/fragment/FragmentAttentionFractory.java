/*
 * Shows one of two paged lists for the user opened in AttentionInfoActivity: type 1 is a news list
 * on HomeContentAdapter, and type 2 is an interaction list on InteractionAdapter. The type comes
 * from the arguments set by newInstance and is also kept in saved state, and the user id is read
 * from the hosting activity. refreshDate and loadMore pick the presenter call by type, and
 * getZiXun or getList append each returned page to the matching list. News rows report clicks
 * through a Handler that decides which screen to open.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.model.impl.AttentionListModelImpl;
import com.lanvifen.mvp.presenter.impl.AttentionListPreseterImpl;
import com.lanvifen.mvp.ui.activity.attention.AttentionInfoActivity;
import com.lanvifen.mvp.ui.activity.home.HomeDetailActivity;
import com.lanvifen.mvp.ui.activity.vediotrain.VedioTrainActivity;
import com.lanvifen.mvp.ui.adapter.HomeContentAdapter;
import com.lanvifen.mvp.ui.adapter.InteractionAdapter;
import com.lanvifen.mvp.ui.fragment.base.BasePullFragment;
import com.lanvifen.mvp.view.AddLookTimeView;
import com.lanvifen.mvp.view.AttentionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注详情的子界面：资讯或互动列表
 */
public class FragmentAttentionFractory extends BasePullFragment<AttentionListPreseterImpl> implements AttentionListView,
        AddLookTimeView {
    /**
     * 不同类型的界面进行绘制的类型
     */
    private int type;
    /**
     * 资讯界面的数据列表
     */
    List<HomeNewsEntity.ListBean> list;
    /**
     * Created only for type 1; for type 2 it and list stay null.
     */
    private HomeContentAdapter adapter;
    /**
     * 这个就是详细页面的点击进入的条目的跟随参数id
     */
    private String id;
    /**
     * Raw list for type 2 rows, filled by getList.
     */
    private List interList;
    private InteractionAdapter interactionAdapter;

    /**
     * 不同类型的界面进行绘制的类型
     * 1代表资讯界面
     */
    public static FragmentAttentionFractory newInstance(int type) {
        // type travels in the arguments Bundle and is read back in initViews.
        FragmentAttentionFractory newFragment = new FragmentAttentionFractory();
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
        mPresenter = new AttentionListPreseterImpl(new AttentionListModelImpl());
        mPresenter.attachView(this);
        Bundle args = getArguments();
        if (args != null)
            type = args.getInt("type");
        // The fragment must be hosted by AttentionInfoActivity; any other activity makes this cast
        // throw ClassCastException.
        id = ((AttentionInfoActivity) getActivity()).getId();
        switch (type) {
            case 1:
                list = new ArrayList<>();
                adapter = new HomeContentAdapter(getActivity(), list);
                initRecycleviewPull(adapter, new LinearLayoutManager(getActivity()));
                adapter.setmHandler(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The cast assumes each message's obj is a news item.
                        HomeNewsEntity.ListBean listBean = (HomeNewsEntity.ListBean) msg.obj;
                        switch (msg.what) {
                            //条目点击
                            case HomeContentAdapter.MESSAGE_ITEM:
                                // A non-empty advertising value other than "1" ignores the click;
                                // an empty one or "1" goes on to the type check.
                                if (!TextUtils.isEmpty(listBean.getAdvertising()) && !listBean.getAdvertising().equals
                                        ("1")) {
                                    break;
                                }
                                //非资讯类型时，培训类型进入视频培训页，否则进入资讯详情
                                if (!TextUtils.isEmpty(listBean.getTypes()) && !listBean.getTypes().equals
                                        ("news")) {
                                    // Only "train" opens the video page; any other non-news type
                                    // does nothing, while an empty type or "news" falls to the
                                    // detail page below.
                                    if (listBean.getTypes().equals("train")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("id", listBean.getId());
                                        gotoActivty(new VedioTrainActivity(), intent);
                                    }
                                } else {
                                    Intent intent = new Intent();
                                    intent.putExtra("id", listBean.getId());
                                    gotoActivty(new HomeDetailActivity(), intent, true);
                                }
                                break;
                        }
                    }
                });
                break;
            case 2:
                interList = new ArrayList();
                interactionAdapter = new InteractionAdapter(getActivity(), interList);
                initRecycleviewPull(interactionAdapter, new LinearLayoutManager(getActivity()));
                break;
        }
        // Shows the refresh indicator for the first load started on the next line.
        swipeRefreshLayout.setRefreshing(true);
        refreshDate();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key written by onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    protected void loadMore() {
        page++;
        mode = 1;
        // Any type other than 1 uses getGongXu, so type 2 loads interaction data; page advances
        // first, e.g. from 1 to 2.
        if (type == 1) {
            mPresenter.getZiXun(page + "", pagesize + "", id);
        } else {
            mPresenter.getGongXu(page + "", pagesize + "", id);
        }
    }

    @Override
    protected void refreshDate() {
        page = 1;
        mode = 0;
        if (type == 1) {
            mPresenter.getZiXun(page + "", pagesize + "", id);
        } else {
            mPresenter.getGongXu(page + "", pagesize + "", id);
        }
    }

    @Override
    public void questFinsh(String message) {
        // For types 1 and 2 only the matching list exists, so this checks whichever list is
        // showing.
        if ((list != null && list.size() == 0) || (interList != null && interList.size() == 0)) {
            showNoData();
        }
    }

    @Override
    public void getZiXun(HomeNewsEntity homeEntity) {
        List<HomeNewsEntity.ListBean> homeEntityList = homeEntity.getList();
        // requestBack gets the list before the new page is appended.
        requestBack(list);
        loadComplete();
        if (homeEntityList != null && homeEntityList.size() > 0) {
            list.addAll(homeEntityList);
        } else {
            // An empty or missing page is taken as the end of the data.
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getList(List list) {
        requestBack(interList);
        loadComplete();
        if (list != null && list.size() > 0) {
            // The parameter list shadows the news field, so this appends the returned rows to
            // interList.
            interList.addAll(list);
        } else {
            loadFinish();
        }
        interactionAdapter.notifyDataSetChanged();
    }

    @Override
    public void addTime() {
    }
}
