/*
 * Lists the user's applications in a pull-to-refresh RecyclerView of TalentsAdapter rows, loaded
 * through the presenter on refresh. Paging is off, so only a refresh fetches data.
 */
package com.lanvifen.mvp.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.TalentEntity;
import com.lanvifen.mvp.model.impl.MyApplyModelImpl;
import com.lanvifen.mvp.presenter.impl.MyApplyPresenterImpl;
import com.lanvifen.mvp.ui.adapter.TalentsAdapter;
import com.lanvifen.mvp.ui.fragment.base.BasePullFragment;
import com.lanvifen.mvp.view.MyApplyView;

import java.util.ArrayList;
import java.util.List;

public class PositionApplyFragment extends BasePullFragment<MyApplyPresenterImpl> implements MyApplyView {

    private TalentsAdapter adapter;
    private List<TalentEntity.ListBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_position_apply;
    }

    @Override
    public void initViews(View view) {
        mPresenter = new MyApplyPresenterImpl(new MyApplyModelImpl());
        mPresenter.attachView(this);
        // With isLoadMore false and loadMore empty, no further pages are ever requested.
        isLoadMore = false;
        list = new ArrayList<>();
        adapter = new TalentsAdapter(getActivity(), list);
        initRecycleviewPull(adapter, new LinearLayoutManager(getActivity()));
        // The spinner is turned on here because this first load does not come from a pull gesture.
        swipeRefreshLayout.setRefreshing(true);
        refreshDate();
    }

    @Override
    public void questFinsh(String msg) {
        // The message is shown as the no-data state only while the list is empty.
        if (list.size() == 0)
            showNoData(msg);

    }

    @Override
    public void getData(TalentEntity bean) {
        // requestBack and loadComplete receive the list before the new rows are appended. An empty
        // or null result calls loadFinish instead of adding rows.
        requestBack(list);
        loadComplete();
        List<TalentEntity.ListBean> beanList = bean.getList();
        if (beanList != null && beanList.size() > 0) {
            list.addAll(beanList);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected void refreshDate() {
        // mode is set to 0 before each fetch, so the base class is in that state when getData
        // returns.
        mode = 0;
        mPresenter.getData();
    }
}
