package com.lanvifen.mvp.ui.adapter.paginate;

import android.support.v7.widget.RecyclerView;

/**
 * Paginate
 * 设置是否还有更多数据的获取
 */
public abstract class Paginate {
    /**
     * Factory method to bind RecyclerView with Paginate
     *
     * @param recyclerView The RecyclerView
     * @param callbacks    The callback implementation
     * @return A Builder instance
     */
    public static RecyclerPaginate.Builder with(RecyclerView recyclerView, Paginate.Callbacks callbacks) {
        // The RecyclerView and callbacks go straight into a RecyclerPaginate.Builder. Paginate
        // itself keeps no fields, so all binding and state live in the subclass, which also
        // implements unbind and setHasMoreDataToLoad.
        return new RecyclerPaginate.Builder(recyclerView, callbacks);
    }

    /**
     * Interface to communicate between the callback and the library
     */
    public interface Callbacks {
        /**
         * Calls when bottom threshold reached
         */
        void onLoadMore();

        /**
         * return Loading state
         *
         * @return True if loading, False otherwise
         */
        boolean isLoading();

        /**
         * Return boolean value of finish
         *
         * @return True if no more data remaining, False else
         */
        boolean hasLoadedAllItems();
    }

    /**
     * Unhooks Paginate from RecyclerView OnScrollListener.
     */
    public abstract void unbind();

    /**
     * Manually set boolean value of more data remaining
     *
     * @param hasMoreDataToLoad True if there are more data remaining, False otherwise
     */
    public abstract void setHasMoreDataToLoad(boolean hasMoreDataToLoad);
}
