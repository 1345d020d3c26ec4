/*
 * Every scroll of the RecyclerView runs checkEndOffset, which compares the remaining items with
 * the threshold and may call onLoadMore. When a loading row is wanted, the constructor swaps in
 * WrapperAdapter. It watches the original adapter through mDataObserver, so the original's
 * notifications reach the wrapper, and it patches a GridLayoutManager's span lookup so the row can
 * fill its own width. unbind undoes the listener, observer, adapter and span lookup, and
 * afterwards the wrapper is no longer used.
 */
package com.lanvifen.mvp.ui.adapter.paginate;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Paginate for a RecyclerView. It asks for the next page when the list has been scrolled to within
 * loadingTriggerThreshold items of its end, unless the callbacks report a running load or the end
 * of the data. With a loading row, the RecyclerView's adapter is replaced by a wrapper that shows
 * the original items followed by that row; the row is shown only while the list has items.
 */
public final class RecyclerPaginate extends Paginate {
    private final RecyclerView recyclerView;
    private final Callbacks callbacks;
    private final int loadingTriggerThreshold;
    /**
     * Null when no loading row was requested, or after unbind. Code that reaches the wrapper from
     * outside the observer checks for null first.
     */
    private WrapperAdapter wrapperAdapter;
    /**
     * The grid's lookup from before wrapping. It still answers for every item position and is put
     * back on unbind.
     */
    private GridLayoutManager.SpanSizeLookup originalSpanSizeLookup;

    RecyclerPaginate(RecyclerView recyclerView, Callbacks callbacks, int loadingTriggerThreshold, boolean addLoadingListItem,
                     LoadingListItemCreator loadingListItemCreator, final LoadingListItemSpanLookup loadingListItemSpanLookup) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        this.loadingTriggerThreshold = loadingTriggerThreshold;

        recyclerView.addOnScrollListener(mOnScrollListener);
        if (addLoadingListItem) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            wrapperAdapter = new WrapperAdapter(adapter, loadingListItemCreator);
            // Notifications sent to the original adapter reach the wrapper, which the RecyclerView
            // now shows, only through this observer.
            adapter.registerAdapterDataObserver(mDataObserver);
            recyclerView.setAdapter(wrapperAdapter);

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                originalSpanSizeLookup = manager.getSpanSizeLookup();
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: with 3 spans and 10 items, position 10 is the loading row and
                        // takes all 3 spans unless a lookup gives another size. Positions 0 to 9
                        // keep their original span sizes, because the row sits after them.
                        if (wrapperAdapter.isLoadingRow(position)) {
                            return loadingListItemSpanLookup != null ? loadingListItemSpanLookup.getSpanSize() : manager.getSpanCount();
                        }
                        return originalSpanSizeLookup.getSpanSize(position);
                    }
                });
            }
        }
        // An initial check, so a list that already ends within the threshold asks for more data
        // without waiting for a scroll.
        checkEndOffset();
    }

    @Override
    public void setHasMoreDataToLoad(boolean hasMoreDataToLoad) {
        // With no wrapper there is no loading row to show or hide, so the flag has no effect.
        if (wrapperAdapter != null) {
            wrapperAdapter.displayLoadingRow(hasMoreDataToLoad);
        }
    }

    @Override
    public void unbind() {
        recyclerView.removeOnScrollListener(mOnScrollListener);
        if (wrapperAdapter != null) {
            RecyclerView.Adapter adapter = wrapperAdapter.getWrappedAdapter();
            // The observer is removed before the original adapter is restored, so the discarded
            // wrapper gets no further notifications.
            adapter.unregisterAdapterDataObserver(mDataObserver);
            recyclerView.setAdapter(adapter);
            // originalSpanSizeLookup is set only when a grid was found at construction, which this
            // null check reflects.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager && originalSpanSizeLookup != null) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(originalSpanSizeLookup);
            }
            wrapperAdapter = null;
        }
    }

    /**
     * Also runs after every layout that changes the visible range (RecyclerView then reports a
     * scroll of 0, 0), so a first page too short to fill the screen asks for the next one.
     */
    void checkEndOffset() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Emptiness is judged on the wrapped adapter, because the total count may include the
        // loading row. An empty list never triggers a load.
        RecyclerView.Adapter dataAdapter = wrapperAdapter != null ? wrapperAdapter.getWrappedAdapter() : adapter;
        if (adapter == null || dataAdapter.getItemCount() == 0) {
            return;
        }
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = adapter.getItemCount();
        View firstChild = recyclerView.getChildAt(0);
        // Before any child is laid out, the first visible position counts as 0.
        int firstVisibleItemPosition = firstChild == null ? 0 : recyclerView.getChildAdapterPosition(firstChild);

        // Example: 30 items plus the loading row gives 31; with 8 visible, 31 - 8 = 23. If the
        // first visible position is 20 and the threshold is 5, 23 <= 25 and a load is requested.
        // At position 17, 23 > 22 and nothing happens.
        if ((totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + loadingTriggerThreshold)) {
            // This check runs on every scroll event, so isLoading is the only guard against asking
            // for the same page again and again.
            if (!callbacks.isLoading() && !callbacks.hasLoadedAllItems()) {
                callbacks.onLoadMore();
            }
        }
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            checkEndOffset();
        }
    };

    /**
     * Passes the wrapped adapter's changes on to the wrapper. When the loading row appears or
     * disappears with the change, the whole list is reported changed instead, so the counts stay
     * consistent.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // The recorded row state is refreshed before the full refresh, so getItemCount reports
            // the new count when the RecyclerView asks.
            wrapperAdapter.rowShownChanged();
            wrapperAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Changes that keep the count are passed on with the same positions, because wrapped
            // items keep their positions under the wrapper.
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapperAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Example: the list goes from 0 to 20 items, so the row appears as well. That gives 21
            // new positions while only 20 were reported, so a full refresh is sent instead.
            if (wrapperAdapter.rowShownChanged()) {
                wrapperAdapter.notifyDataSetChanged();
            } else {
                wrapperAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Removing the last items also hides the row, which would make the reported removal
            // one short, so a full refresh is sent instead.
            if (wrapperAdapter.rowShownChanged()) {
                wrapperAdapter.notifyDataSetChanged();
            } else {
                wrapperAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapperAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    private static class WrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The wrapped adapter must not use this value as one of its own view types, or its rows
         * would be created by the loading creator.
         */
        private static final int ITEM_VIEW_TYPE_LOADING = Integer.MAX_VALUE - 50;
        private final RecyclerView.Adapter wrappedAdapter;
        private final LoadingListItemCreator loadingListItemCreator;
        /**
         * Starts true, so the row appears as soon as the wrapped adapter has items, and stays
         * until setHasMoreDataToLoad(false).
         */
        private boolean displayLoadingRow = true;
        /**
         * Cached result of isRowShown. getItemCount and isLoadingRow read this cached value, so
         * the count stays as last notified until rowShownChanged or displayLoadingRow updates it.
         */
        private boolean rowShown;

        WrapperAdapter(RecyclerView.Adapter adapter, LoadingListItemCreator creator) {
            this.wrappedAdapter = adapter;
            this.loadingListItemCreator = creator;
            rowShown = isRowShown();
        }

        RecyclerView.Adapter getWrappedAdapter() {
            return wrappedAdapter;
        }

        private boolean isRowShown() {
            return displayLoadingRow && wrappedAdapter.getItemCount() > 0;
        }

        /**
         * Records whether the loading row is shown now and tells whether that differs from the
         * last record.
         */
        boolean rowShownChanged() {
            boolean shown = isRowShown();
            boolean changed = shown != rowShown;
            rowShown = shown;
            return changed;
        }

        void displayLoadingRow(boolean displayLoadingRow) {
            if (this.displayLoadingRow != displayLoadingRow) {
                this.displayLoadingRow = displayLoadingRow;
                // The cache is refreshed before notifying, so the full refresh sees the new item
                // count.
                rowShown = isRowShown();
                notifyDataSetChanged();
            }
        }

        boolean isLoadingRow(int position) {
            // The row takes the position just after the last wrapped item; for example, with 20
            // items it is position 20.
            return rowShown && position == wrappedAdapter.getItemCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_VIEW_TYPE_LOADING) {
                // The creator is called without a null check, so it must be set on the Builder
                // whenever the loading row is enabled.
                return loadingListItemCreator.onCreateViewHolder(parent, viewType);
            }
            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (isLoadingRow(position)) {
                loadingListItemCreator.onBindViewHolder(holder, position);
            } else {
                // Wrapped rows are bound at their own positions, since the loading row only ever
                // follows them.
                wrappedAdapter.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return rowShown ? wrappedAdapter.getItemCount() + 1 : wrappedAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return isLoadingRow(position) ? ITEM_VIEW_TYPE_LOADING : wrappedAdapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            // The loading row has no stable id of its own.
            return isLoadingRow(position) ? RecyclerView.NO_ID : wrappedAdapter.getItemId(position);
        }
    }

    public static class Builder {
        private final RecyclerView recyclerView;
        private final Paginate.Callbacks callbacks;
        private int loadingTriggerThreshold = 5;
        /**
         * When set to false, no WrapperAdapter is created and setHasMoreDataToLoad does nothing.
         */
        private boolean addLoadingListItem = true;
        private LoadingListItemCreator loadingListItemCreator;
        private LoadingListItemSpanLookup loadingListItemSpanLookup;

        public Builder(RecyclerView recyclerView, Paginate.Callbacks callbacks) {
            this.recyclerView = recyclerView;
            this.callbacks = callbacks;
        }

        /**
         * How many items before the end of the list the next page is asked for.
         */
        public Builder setLoadingTriggerThreshold(int threshold) {
            this.loadingTriggerThreshold = threshold;
            return this;
        }

        public Builder addLoadingListItem(boolean addLoadingListItem) {
            this.addLoadingListItem = addLoadingListItem;
            return this;
        }

        public Builder setLoadingListItemCreator(LoadingListItemCreator creator) {
            this.loadingListItemCreator = creator;
            return this;
        }

        public Builder setLoadingListItemSpanSizeLookup(LoadingListItemSpanLookup loadingListItemSpanLookup) {
            this.loadingListItemSpanLookup = loadingListItemSpanLookup;
            return this;
        }

        /**
         * The RecyclerView must have its layout manager and adapter set before this call.
         */
        public Paginate build() {
            return new RecyclerPaginate(recyclerView, callbacks, loadingTriggerThreshold, addLoadingListItem,
                    loadingListItemCreator, loadingListItemSpanLookup);
        }
    }
}
