/*
 * Lists the user's work experience entries and opens an editor to change or add them. The
 * presenter is attached in initView and fetches at once; its getData callback replaces the shared
 * list's contents and refreshes the adapter. Tapping a row opens EditWorkExperienceActivity with
 * that entry's id, while the confirm button opens it with no extras. When a screen returns result
 * 8997 on request 291, the list is fetched again and the same result is passed to this screen's
 * caller.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeExperienceEntity;
import com.lanvifen.mvp.entity.ResumeExperienceListEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ResumeExperienceModelImpl;
import com.lanvifen.mvp.presenter.impl.ResumeExperiencePresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.WorkListAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.view.ResumeExperienceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作经历
 */
public class WorkExperienceActivity extends BaseActivity<ResumeExperiencePresenterImpl> implements ResumeExperienceView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private WorkListAdapter adapter;
    /**
     * The adapter holds this same list, so getData changes its contents in place instead of
     * assigning a new list.
     */
    private List<ResumeExperienceEntity> list;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_experience;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("工作经历"));
        mPresenter = new ResumeExperiencePresenterImpl(new ResumeExperienceModelImpl());
        mPresenter.attachView(this);
        list = new ArrayList<>();
        adapter = new WorkListAdapter(this, list);
        // Vertical scrolling is turned off for this RecyclerView itself.
        recycleview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent();
                // The id tells the editor which existing entry to load.
                intent.putExtra("id", list.get(position).getId());
                gotoActivty(new EditWorkExperienceActivity(), intent,true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mPresenter.getData();
    }

    @OnClick({R.id.confirm})
    @Override
    public void onClick(View v) {
        // The base class handles the click before the confirm case below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.confirm:
                // No intent is passed, so the editor gets no entry id here, unlike the row tap.
                gotoActivty(new EditWorkExperienceActivity(),null,true);
                break;
        }
    }

    @Override
    public void getData(ResumeExperienceListEntity resumeExperienceListEntity) {
        // An empty or null response leaves the list empty with no placeholder view.
        list.clear();
        List<ResumeExperienceEntity> dList = resumeExperienceListEntity.getList();
        if (dList != null && dList.size() > 0) {
            list.addAll(dList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void questFinsh(String des) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes 8997 up to this screen's caller and fetches the list again so edits appear.
        if (requestCode == 291) {
            if(resultCode==8997){
                setResult(8997);
                mPresenter.getData();
            }
        }
    }
}
