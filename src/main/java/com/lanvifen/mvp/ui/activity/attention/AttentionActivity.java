/*
 * Shows a paged list of follow entries, lets the user follow or unfollow an entry, and opens an
 * entry's detail screen. The presenter fetches pages and calls back into getData, which appends
 * each page to the list the adapter shares. A follow change, or a detail screen that returns
 * result code 8997 for request 291, reloads from page 1.
 */
package com.lanvifen.mvp.ui.activity.attention;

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
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.adapter.AttentionAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.view.AttentionView;

import java.util.ArrayList;
import java.util.List;

public class AttentionActivity extends BasePullActivity<AttentionPresenterImpl> implements AttentionView {
    /**
     * Displays the same list object held in the list field, so appending to that list and then
     * calling notifyDataSetChanged is enough to show new rows.
     */
    AttentionAdapter adapter;
    List<AttentionEntity.ListBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void initView() {
        initToolBar(new ToolbarBuilder().setTitle("关注/粉丝"));
        // The presenter must be created and attached before refreshDate below issues the first
        // request.
        mPresenter = new AttentionPresenterImpl(new AttentionModelImpl());
        mPresenter.attachView(this);
        list = new ArrayList<>();
        adapter = new AttentionAdapter(this, list);
        initRecycleviewPull(adapter, new LinearLayoutManager(this));
        initListener();
        refreshDate();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The detail screen reads "id" and "name" from these extras, and passing true
                // starts it for result with request code 291, which onActivityResult checks.
                Intent intent = new Intent();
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
            public void onClick(final int position) {
                // Only the uid is sent. When the presenter calls changeAttention back, the whole
                // list reloads from page 1.
                final AttentionEntity.ListBean listBean = list.get(position);
                mPresenter.changeAttention(listBean.getUid());
            }
        });
    }

    @Override
    protected void loadMore() {
        // Moves to the next page and sets mode 1. After a refresh, page is 1, so the first
        // loadMore requests page 2 with the same pagesize.
        page++;
        mode = 1;
        mPresenter.getData("" + page + "", "" + pagesize + "");
    }

    @Override
    protected void refreshDate() {
        // Resets to the first page with mode 0, which is used for the initial load,
        // pull-to-refresh and every reload after a follow change.
        page = 1;
        mode = 0;
        mPresenter.getData("" + page + "", "" + pagesize + "");
    }

    @Override
    public void getData(AttentionEntity attentionEntity) {
        // requestBack receives the list before the new page is appended, and loadComplete ends the
        // current pull or load indicator.
        requestBack(list);
        loadComplete();
        List<AttentionEntity.ListBean> beanList = attentionEntity.getList();
        // A null or empty page is treated as the end of the data and calls loadFinish. Any other
        // page is appended after the rows already shown.
        if (beanList != null && beanList.size() > 0)
        {
            list.addAll(beanList);
        }
        else
        {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void changeAttention() {
        refreshDate();
    }

    @Override
    public void questFinsh(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen sets result code 8997 after a follow change, and 291 is the request
        // code that gotoActivty uses when it starts an activity for result. The two codes together
        // trigger a reload from page 1.
        if (requestCode == 291 && resultCode == 8997) {
            refreshDate();
        }
    }
}
