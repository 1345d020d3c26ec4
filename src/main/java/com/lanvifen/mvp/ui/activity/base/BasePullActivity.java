/*
 * Base screen for lists with pull-to-refresh and paged loading, backed by either a
 * LoadMoreListView or a RecyclerView driven by Paginate. A subclass calls one of the two init
 * methods after its layout is set, then implements refreshDate and loadMore to fetch data. For
 * each response it calls requestBack first, then loadComplete if more pages may follow or
 * loadFinish when none do. The shared fields mode, isLoading and isFinish carry the paging state
 * between these calls and the Paginate callbacks, and footView lets the completion methods switch
 * the footer between its spinner and its end text.
 */
package com.lanvifen.mvp.ui.activity.base;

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
import com.lanvifen.mvp.ui.adapter.paginate.LoadingListItemCreator;
import com.lanvifen.mvp.ui.adapter.paginate.LoadingListItemSpanLookup;
import com.lanvifen.mvp.ui.adapter.paginate.Paginate;
import com.lanvifen.mvp.ui.adapter.paginate.ViewHolder;
import com.lanvifen.mvp.ui.view.LoadMoreListView;
import com.lanvifen.mvp.ui.view.ProgressView;

import java.util.List;

public abstract class BasePullActivity<E extends BasePresenter> extends BaseActivity<E> {
    public static int pagesize = 10;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected LoadMoreListView pull_listView;

    protected RecyclerView pull_recyclerView;
    protected View footView;
    /**
     * Read only inside the init methods, so a subclass must change it before calling them; when
     * false no load-more hook is attached at all.
     */
    protected boolean isloadMore = true;

    /**
     * Both flags answer Paginate's hasLoadedAllItems and isLoading queries, and only loadComplete,
     * loadFinish and onLoadMore change them.
     */
    protected boolean isFinish;
    protected boolean isLoading;
    /**
     * Set by the subclass: 0 makes requestBack clear the old items, and 1 makes loadFinish show
     * the end footer instead of the no-data view.
     */
    protected int mode;
    protected int page;


    /**
     * Needs a layout holding swipeRefreshLayout and pull_listView; both pull and load-more end up
     * calling the subclass hooks.
     */
    protected void initListViewPull(BaseAdapter adapter) {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        pull_listView = ((LoadMoreListView) findViewById(R.id.pull_listView));
        pull_listView.setAdapter(adapter);
        if (isloadMore) {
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


    protected Paginate paginate;

    /**
     * Needs a layout holding swipeRefreshLayout and pull_recycleview; the layout manager is set
     * before the adapter, and paginate stays null unless isloadMore is true.
     */
    protected void initRecycleviewPull(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        pull_recyclerView = (RecyclerView) findViewById(R.id.pull_recycleview);
        pull_recyclerView.setLayoutManager(layoutManager);
        pull_recyclerView.setAdapter(adapter);
        if (isloadMore) {
            paginate = Paginate.with(pull_recyclerView, new Paginate.Callbacks() {
                @Override
                public void onLoadMore() {
                    // Set before loadMore so that isLoading reports true while the request runs;
                    // loadComplete or loadFinish clears it again.
                    isLoading = true;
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
            }).setLoadingTriggerThreshold(2)
                    .addLoadingListItem(true)
                    .setLoadingListItemCreator(new LoadingListItemCreator() {
                        @Override
                        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                            // Only the newest footer is kept in footView, and that is the one the
                            // completion methods toggle later.
                            footView = LayoutInflater.from(viewGroup.getContext())
                                    .inflate(R.layout.footer_layout, viewGroup,
                                            false);

                            ProgressView progressView = new ProgressView(viewGroup.getContext());
                            progressView.setIndicatorId(0);
                            progressView.setIndicatorColor(0xff69b3e0);
                            TextView textview = new TextView(viewGroup.getContext());
                            textview.setGravity(Gravity.CENTER);
                            textview.setText("已经到底啦~");

                            LinearLayout loading_view_layout = footView.findViewById(R.id.loading_view_layout);
                            LinearLayout end_layout = footView.findViewById(R.id.end_layout);
                            loading_view_layout.addView(progressView);
                            end_layout.addView(textview);
                            // A footer built after the last page arrived shows the end text.
                            loading_view_layout.setVisibility(isFinish ? View.GONE : View.VISIBLE);
                            end_layout.setVisibility(isFinish ? View.VISIBLE : View.GONE);
                            return new ViewHolder(footView);
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

                        }
                    })
                    .setLoadingListItemSpanSizeLookup(new LoadingListItemSpanLookup() {
                        @Override
                        public int getSpanSize() {
                            return SPAN_SIZE;
                        }
                    })
                    .build();


        }
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshDate();
            }
        });
    }

    /**
     * getSpanSize reads this field on each call, so a later change by the subclass still takes
     * effect; it starts at 0.
     */
    protected int SPAN_SIZE = 0;

    protected abstract void refreshDate();

    protected abstract void loadMore();

    /**
     * Call before adding a new page: with mode 0 and a non-null list the old items are cleared, so
     * a refresh replaces them. It needs one of the init methods to have run, since
     * swipeRefreshLayout is used without a check.
     */
    protected void requestBack(List mDatas) {
        if (mode == 0 && mDatas != null) {
            mDatas.clear();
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
    }

    protected void showNoData(String content) {
        findViewById(R.id.no_data).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_no_data)).setText(content);
    }

    /**
     * Resetting isFinish here means a page that arrives after the end was reached turns paging
     * back on and restores the spinner. The list view branch wins when both views are set.
     */
    protected void loadComplete() {
        hideNoData();
        if (pull_listView != null) {
            pull_listView.loadMoreComplete();
        } else if (pull_recyclerView != null) {
            isFinish = false;
            isLoading = false;
            if (footView != null) {
                footView.findViewById(R.id.loading_view_layout).setVisibility(View.VISIBLE);
                footView.findViewById(R.id.end_layout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * With mode other than 1, an empty result is taken as nothing to show at all, so the no-data
     * view appears instead of an end footer.
     */
    protected void loadFinish() {
        if (mode == 1) {
            if (pull_listView != null) {
                pull_listView.loadMoreEnd();
            } else if (pull_recyclerView != null) {
                isFinish = true;
                isLoading = false;
                if (footView != null) {
                    footView.findViewById(R.id.loading_view_layout).setVisibility(View.GONE);
                    footView.findViewById(R.id.end_layout).setVisibility(View.VISIBLE);
                }
            }
        } else {
            showNoData();
        }
    }
}
