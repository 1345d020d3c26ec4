package com.lanvifen.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView that asks its Callback for the next page when the last row comes into view. A footer
 * shows the loading indicator while a page loads and "已经到底啦~" once loadMoreEnd was called.
 * loadMoreComplete ends a load and lets paging go on, so a refresh after the end pages again.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    private Callback callback;
    private LinearLayout footView;
    private ProgressView progressView;
    private TextView endView;
    private boolean isLoading;
    private boolean isEnd;

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The footer row is a wrapper that stays in the list; hiding its content gives it no
        // height.
        LinearLayout footRow = new LinearLayout(context);
        footView = new LinearLayout(context);
        footView.setOrientation(LinearLayout.VERTICAL);
        footView.setGravity(Gravity.CENTER);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        footView.setPadding(0, padding, 0, padding);
        progressView = new ProgressView(context);
        progressView.setIndicatorId(0);
        progressView.setIndicatorColor(0xff69b3e0);
        endView = new TextView(context);
        endView.setGravity(Gravity.CENTER);
        endView.setText("已经到底啦~");
        footView.addView(progressView);
        footView.addView(endView);
        footRow.addView(footView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footRow, null, false);
        hideFootView();
        setOnScrollListener(this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Counts include the footer row, so the list has data only when more rows than that exist.
        if (callback == null || isLoading || isEnd || totalItemCount <= getHeaderViewsCount() + getFooterViewsCount()) {
            return;
        }
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            isLoading = true;
            footView.setVisibility(VISIBLE);
            progressView.setVisibility(VISIBLE);
            endView.setVisibility(GONE);
            callback.loadData();
        }
    }

    /**
     * A page arrived and more may follow.
     */
    public void loadMoreComplete() {
        isLoading = false;
        isEnd = false;
    }

    /**
     * No more data: the footer shows the end text and no further page is asked for.
     */
    public void loadMoreEnd() {
        isLoading = false;
        isEnd = true;
        footView.setVisibility(VISIBLE);
        progressView.setVisibility(GONE);
        endView.setVisibility(VISIBLE);
    }

    public void hideFootView() {
        footView.setVisibility(GONE);
    }

    public interface Callback {
        void loadData();
    }
}
