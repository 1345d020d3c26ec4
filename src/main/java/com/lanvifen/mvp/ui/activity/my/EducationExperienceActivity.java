/*
 * Shows the user's resume education entries in a list that does not scroll, and links each entry
 * to the edit screen. initView creates and attaches the presenter, gives the adapter the shared
 * list and asks for data. The presenter answers through getData, which refills that same list in
 * place. Tapping a row opens the editor with that entry's id, the confirm button opens it with no
 * extras, and one specific activity result triggers a reload.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ResumeEduEntity;
import com.lanvifen.mvp.entity.ResumeEduListEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ResumeEduModelImpl;
import com.lanvifen.mvp.presenter.impl.ResumeEduPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.EducationExperienceAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.view.ResumeEduView;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育经历
 */


public class EducationExperienceActivity extends BaseActivity<ResumeEduPresenterImpl> implements ResumeEduView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * The adapter is built with this same object, and getData clears and refills it, then notifies
     * the adapter.
     */
    private List<ResumeEduEntity> list;
    private EducationExperienceAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education_experience;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("教育经历"));
        mPresenter = new ResumeEduPresenterImpl(new ResumeEduModelImpl());
        mPresenter.attachView(this);

        list = new ArrayList<>();
        adapter = new EducationExperienceAdapter(this, list);
        // Vertical scrolling is switched off in the layout manager, so the RecyclerView itself
        // never scrolls.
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
                // The position indexes the same list the adapter was given, so it points at the
                // tapped entry.
                intent.putExtra("id", list.get(position).getId());
                gotoActivty(new EditWorkEducationActivity(), intent, true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The first load is requested only after attachView, so the getData callback has a view to
        // reach.
        mPresenter.getData();
    }

    @Override
    @OnClick({R.id.confirm})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.confirm:
                gotoActivty(new EditWorkEducationActivity(), null, true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 291 with result code 8997 reloads the list. The same result code is
        // then set on this activity, so it passes on to this screen's own caller.
        if (requestCode == 291 && resultCode == 8997) {
            setResult(8997);
            mPresenter.getData();
        }
    }

    @Override
    public void getData(ResumeEduListEntity resumeEduEntity) {
        // Clearing first makes a reload replace the entries rather than append to them. A null
        // list in the response leaves the screen empty.
        list.clear();
        List<ResumeEduEntity> lists = resumeEduEntity.getList();
        if (null != lists)
            list.addAll(lists);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void questFinsh(String msg) {

    }
}
