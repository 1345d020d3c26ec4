/*
 * Adds pull-to-refresh and paging to BaseFragment, for either a LoadMoreListView or a RecyclerView
 * driven by Paginate. A subclass calls initListViewPull or initRecycleviewPull once its views
 * exist, then implements refreshDate and loadMore to fetch data. It sets mode to 0 for a fresh
 * first page or 1 for an appended page. When a response arrives it calls requestBack, then
 * loadComplete if more pages may follow or loadFinish when none do. Those calls update the shared
 * isLoading, isFinish and footView state that the Paginate callbacks and the footer read.
 */
package com.lanvifen.mvp.ui.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.presenter.Base.BasePresenter;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.adapter.paginate.LoadingListItemCreator;
import com.lanvifen.mvp.ui.adapter.paginate.LoadingListItemSpanLookup;
import com.lanvifen.mvp.ui.adapter.paginate.Paginate;
import com.lanvifen.mvp.ui.adapter.paginate.ViewHolder;
import com.lanvifen.mvp.ui.view.LoadMoreListView;
import com.lanvifen.mvp.ui.view.ProgressView;

import java.util.List;

public abstract class BasePullFragment<E extends BasePresenter> extends BaseFragment<E>{

    protected int page;
    protected int mode;
    /**
     * Read only when an init method runs, so it must be set before that call to turn off
     * load-more.
     */
    protected boolean isLoadMore=true;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreListView pull_listView;
    protected RecyclerView pull_recyclerView;
    protected Paginate paginate;
    /**
     * Copied from BasePullActivity when the fragment is constructed.
     */
    protected int pagesize= BasePullActivity.pagesize;
    protected boolean isLoading;
    protected boolean isFinish;
    protected View footView;
    /**
     * Span size returned to Paginate for the loading footer; set it before the init call when
     * using a grid layout.
     */
    protected int SPAN_SIZE=0;

    protected void initListViewPull(BaseAdapter adapter) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        pull_listView = (LoadMoreListView) findViewById(R.id.pull_listView);
        pull_listView.setAdapter(adapter);
        // Without load-more only the swipe refresh is wired, and scrolling never triggers
        // loadMore.
        if (isLoadMore) {
            pull_listView.setCallback(new LoadMoreListView.Callback() {
                @Override
                public void loadData() {
                    loadMore();
                }
            });
        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDate();
            }
        });
    }

    protected void initRecycleviewPull(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        pull_recyclerView = (RecyclerView) findViewById(R.id.pull_recycleview);
        pull_recyclerView.setLayoutManager(layoutManager);
        pull_recyclerView.setAdapter(adapter);
        if (isLoadMore) {
            paginate = Paginate.with(pull_recyclerView, new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Set before loadMore runs so that isLoading() blocks another trigger until
                    // loadComplete or loadFinish clears it.
                    isLoading=true;
                    loadMore();
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }

                @Override
                public boolean hasLoadedAllItems() {
                    return isFinish;
                }
            }).setLoadingTriggerThreshold(2).addLoadingListItem(true).setLoadingListItemCreator(new LoadingListItemCreator() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // Each newly created footer replaces footView, so loadComplete and loadFinish
                    // toggle the most recently created one.
                    footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_layout, parent, false);
                    ProgressView progressView = new ProgressView(parent.getContext());
                    progressView.setIndicatorId(0);
                    progressView.setIndicatorColor(0xff69b3e0);
                    TextView endTip = new TextView(parent.getContext());
                    endTip.setGravity(Gravity.CENTER);
                    endTip.setText("已经到底啦~");
                    LinearLayout loading_layout = ((LinearLayout) footView.findViewById(R.id.loading_view_layout));
                    LinearLayout end_layout = ((LinearLayout) footView.findViewById(R.id.end_layout));
                    loading_layout.addView(progressView);
                    end_layout.addView(endTip);
                    // A footer built after the last page arrived shows the end text.
                    loading_layout.setVisibility(isFinish ? View.GONE : View.VISIBLE);
                    end_layout.setVisibility(isFinish ? View.VISIBLE : View.GONE);
                    return new ViewHolder(footView);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

                }
            }).setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                @Override
                public int getSpanSize() {
                    return SPAN_SIZE;
                }
            }).build();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDate();
            }
        });
    }

    protected abstract void refreshDate();

    protected abstract void loadMore();

    /**
     * In mode 0 the passed list is cleared so the new page replaces the old rows. In both modes
     * the list footer is hidden and the refresh spinner stopped. An init method must have run
     * first, since swipeRefreshLayout is used without a null check.
     */
    protected void requestBack(List list) {
        if (mode == 0 && list != null) {
            list.clear();
        }
        if (pull_listView != null) {
            pull_listView.hideFootView();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    protected void hideNoData() {
        findViewById(R.id.no_data).setVisibility(View.GONE);
    }

    protected void showNoData() {
        findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        TextView tv_no_data = ((TextView) findViewById(R.id.tv_no_data));
        tv_no_data.setText("暂无数据");
    }

    protected void showNoData(String desc) {
        // The text "ondestroy" makes this return without touching the views; desc must not be
        // null.
        if (desc.equals("ondestroy")) {
            return;
        }
        findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        TextView tv_no_data = ((TextView) findViewById(R.id.tv_no_data));
        tv_no_data.setText(desc);
    }

    /**
     *加载更多成功
     */
    protected void loadComplete() {
        hideNoData();
        // The list view branch wins when both views are set. The recycler branch resets both flags
        // so Paginate may request the next page, and the footer shows the spinner again.
        if (pull_listView!=null) {
            pull_listView.loadMoreComplete();
        }else if (pull_recyclerView!=null){
            //加载成功
            isFinish = false;
            isLoading = false;
            if (footView!=null) {
                footView.findViewById(R.id.loading_view_layout).setVisibility(View.VISIBLE);
                footView.findViewById(R.id.end_layout).setVisibility(View.GONE);
            }
        }


    }
    /**
     * 加载数据完毕
     */
    protected void loadFinish() {

        // Outside mode 1, a first load that finishes has no rows, so the empty view is shown. In
        // mode 1 the footer switches to the end text, and for the recycler, hasLoadedAllItems
        // starts returning true.
        if (mode != 1) {
            showNoData();
        }else{
            if (pull_listView!=null) {
                pull_listView.loadMoreEnd();
            }else if (pull_recyclerView!=null){
                //已经到底部
                isFinish = true;
                isLoading = false;
                if (footView!=null) {
                    footView.findViewById(R.id.loading_view_layout).setVisibility(View.GONE);
                    footView.findViewById(R.id.end_layout).setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
