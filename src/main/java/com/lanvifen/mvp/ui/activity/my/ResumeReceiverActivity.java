/*
 * Shows a pull-to-refresh list of received resumes, loaded by a presenter using the "id" and
 * "type" extras from the launching intent. initView builds the adapter on a shared list and starts
 * the first refresh, refreshDate asks the presenter for data, and the presenter answers through
 * getData, which replaces the list contents in place. Tapping a row opens
 * ResumeOtherDetailActivity for that row. A returned result of 8997 on request 291 is passed back
 * to this screen's caller and triggers a reload.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.MyNotifyEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.MyRecerveModelImpl;
import com.lanvifen.mvp.presenter.impl.MyRecervePresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.adapter.ResumeReceiverAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.view.MyRecerveView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的简历
 */
public class ResumeReceiverActivity extends BasePullActivity<MyRecervePresenterImpl> implements MyRecerveView {
    private ResumeReceiverAdapter adapter;
    /**
     * The adapter holds this same list, so getData must change its contents rather than assign a
     * new list, or the adapter would stop seeing updates.
     */
    private List<MyNotifyEntity.ListBean> list;
    String id;
    String type;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_resume_receiver;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle(getIntent().getStringExtra("title")));
        // The presenter must be created and attached before refreshDate runs at the end of
        // initView, because refreshDate calls it.
        mPresenter = new MyRecervePresenterImpl(new MyRecerveModelImpl());
        mPresenter.attachView(this);
        // Paging is off, matching the empty loadMore below; every refresh reloads the whole list.
        isloadMore = false;
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        list = new ArrayList<>();
        adapter = new ResumeReceiverAdapter(this, list);
        // Only type "2" sets the adapter's yao flag to true; any other type gives false.
        adapter.setYao(type.equals("2"));
        initRecycleviewPull(adapter, new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(ResumeReceiverActivity.this,ResumeOtherDetailActivity.class);
                // The detail screen gets both the row's rid (as "id") and the row's own id (as
                // "pid").
                intent.putExtra("id",list.get(position).getRid());
                intent.putExtra("pid",list.get(position).getId());
                // Only type "1" asks the detail screen for the invite option.
                intent.putExtra("isNeedInvite",type.equals("1"));
                gotoActivty(new ResumeOtherDetailActivity(),intent,true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The spinner is shown before the first request so that getData can close it when the data
        // arrives.
        swipeRefreshLayout.setRefreshing(true);
        refreshDate();
    }

    @Override
    public void getData(MyNotifyEntity myNotifyEntity) {
        // The list is cleared before checking the response, so a null or empty list leaves no
        // stale rows and shows the no-data view instead.
        list.clear();
        hideNoData();
        swipeRefreshLayout.setRefreshing(false);
        List<MyNotifyEntity.ListBean> listBeen = myNotifyEntity.getList();
        if (listBeen != null && listBeen.size() > 0) {
            list.addAll(listBeen);
        } else {
            showNoData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void questFinsh(String des) {

    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void refreshDate() {
        mPresenter.getData(id, type);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291) {
            if(resultCode==8997){
                setResult(8997);
                refreshDate();
            }
        }
    }
}
