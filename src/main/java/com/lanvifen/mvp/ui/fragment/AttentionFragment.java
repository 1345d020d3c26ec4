/*
 * Shows a paged, pull-to-refresh list of followed users. initViews attaches the presenter, builds
 * the adapter over the shared list and starts with a refresh. refreshDate and loadMore set page
 * and mode, then ask the presenter for data, and getData appends each returned page to that list.
 * Tapping a row opens the user's detail screen, while the adapter's position callback toggles
 * following and then reloads.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnClickPositionListener;
import com.lanvifen.mvp.entity.AttentionEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.AttentionModelImpl;
import com.lanvifen.mvp.presenter.impl.AttentionPresenterImpl;
import com.lanvifen.mvp.ui.activity.attention.AttentionInfoActivity;
import com.lanvifen.mvp.ui.adapter.AttentionAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.ui.fragment.base.BasePullFragment;
import com.lanvifen.mvp.view.AttentionView;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BasePullFragment<AttentionPresenterImpl> implements AttentionView {

    AttentionAdapter adapter;
    /**
     * Backing list shared with the adapter; it is filled in place, so the adapter sees new items
     * after notifyDataSetChanged.
     */
    List<AttentionEntity.ListBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initViews(
            View
                    view) {
        initToolBar(new ToolbarBuilder().setTitle("关注/粉丝").setShowBack(false));
        mPresenter = new AttentionPresenterImpl(new AttentionModelImpl());
        mPresenter.attachView(this);

        list = new ArrayList<>();
        adapter = new AttentionAdapter(getActivity(), list);
        initRecycleviewPull(adapter, new LinearLayoutManager(getActivity()));
        initListener();
        refreshDate();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // position indexes list directly, so rows map one-to-one onto list entries.
                intent.putExtra("id", list.get(position).getUid());
                intent.putExtra("name", list.get(position).getReal_name());
                gotoActivty(new AttentionInfoActivity(), intent, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        adapter.setOnClickPositionListener(new OnClickPositionListener() {
            @Override
            public void onClick(int position) {
                AttentionEntity.ListBean listBean = list.get(position);
                // Once the presenter reports back, changeAttention reloads the list from page one.
                mPresenter.changeAttention(listBean.getUid());
            }
        });
    }

    @Override
    protected void loadMore() {
        // Advances before requesting, so after a refresh at page 1 the first load-more asks for
        // page 2; mode 1 marks this as a load-more.
        page++;
        mode = 1;
        mPresenter.getData(page + "", pagesize + "");
    }

    @Override
    protected void refreshDate() {
        page = 1;
        mode = 0;
        mPresenter.getData(page + "", pagesize + "");
    }

    @Override
    public void questFinsh(String message) {
        // The no-data view appears only when nothing is listed, so a failed later page leaves
        // loaded rows visible.
        if (list.size() == 0) {
            showNoData(message);
        }
    }

    @Override
    public void getData(AttentionEntity attentionEntity) {
        // requestBack gets the list before this page's rows are appended.
        requestBack(list);
        loadComplete();
        List<AttentionEntity.ListBean> attentionList = attentionEntity.getList();
        if (attentionList != null && attentionList.size() > 0) {
            list.addAll(attentionList);
        } else {
            // An empty or missing page is taken as the end of the data.
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeAttention() {
        refreshDate();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从关注详情页返回后刷新列表
        if (requestCode == 291 && resultCode == 8997) {
            refreshDate();
        }
    }
}
