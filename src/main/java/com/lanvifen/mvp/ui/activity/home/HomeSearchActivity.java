/*
 * Search screen that first shows a grid of tags from the presenter and, once a keyword is
 * submitted, switches to a pull-to-refresh, paged list of news results. The keyword is kept in
 * keys by the SearchEdittext listener. Either the keyboard search action or a tag tap calls
 * refreshDate, which resets to page 1 and asks the presenter for news with keys; loadMore asks for
 * the following page. The presenter answers through getData for tags and getNews for results, and
 * questFinsh stops the refresh spinner. Taps on a result come back as a Handler message from the
 * news adapter, which routes them to an ad page, a news detail or a training screen.
 */
package com.lanvifen.mvp.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeNewsEntity;
import com.lanvifen.mvp.entity.HomeSearchEntity;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.model.impl.AddLookTimeModelImpl;
import com.lanvifen.mvp.model.impl.HomeSearchModelImpl;
import com.lanvifen.mvp.presenter.impl.AddLookTimePresenterImpl;
import com.lanvifen.mvp.presenter.impl.HomeSearchPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.activity.vediotrain.VedioTrainActivity;
import com.lanvifen.mvp.ui.adapter.HomeContentAdapter;
import com.lanvifen.mvp.ui.adapter.HomeSearchTagAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.ui.view.SearchEdittext;
import com.lanvifen.mvp.view.AddLookTimeView;
import com.lanvifen.mvp.view.HomeSearchView;
import com.lanvifen.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 首页搜索界面
 */
public class HomeSearchActivity extends BasePullActivity<HomeSearchPresenterImpl> implements HomeSearchView, AddLookTimeView {

    @BindView(R.id.et_search)
    SearchEdittext etSearch;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    HomeSearchTagAdapter adapter;
    @BindView(R.id.layout_tag)
    LinearLayout layoutTag;
    @BindView(R.id.layout_news)
    View layoutNews;
    /**
     * Tags shown in the grid; the same instance is handed to HomeSearchTagAdapter, so clearing,
     * refilling and notifying here updates the grid.
     */
    List<IdNameEntity> list;
    /**
     * Search results, shared with newsAdapter and handed to the base class through requestBack.
     */
    private List<HomeNewsEntity.ListBean> newsList;
    private HomeContentAdapter newsAdapter;
    /**
     * Current keyword: updated on every input change, emptied on clear and set from a tapped tag;
     * refreshDate and loadMore both send it.
     */
    private String keys;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView() {
        // The presenter is attached before getData is called so that the tag callback can reach
        // this view.
        mPresenter = new HomeSearchPresenterImpl(new HomeSearchModelImpl());
        mPresenter.attachView(this);
        list = new ArrayList<>();
        newsList = new ArrayList<>();
        newsAdapter = new HomeContentAdapter(this, newsList);
        // The base class wires the news adapter into its own pull list; the tag grid below uses a
        // separate RecyclerView with 3 columns.
        initRecycleviewPull(newsAdapter, new LinearLayoutManager(this));
        adapter = new HomeSearchTagAdapter(this, list);
        recycleview.setLayoutManager(new GridLayoutManager(this, 3));
        recycleview.setAdapter(adapter);
        // Tags are requested once, when the screen opens.
        mPresenter.getData();
        initListener();
    }

    private void initListener() {
        etSearch.initListener(new SearchEdittext.TextChangeListener() {
            @Override
            public void getInput(String text) {
                keys = text;
            }

            @Override
            public void doClear() {
                // Clearing goes back to the tag view and empties the results, so the next search
                // starts from a blank list.
                keys = "";
                layoutNews.setVisibility(View.GONE);
                layoutTag.setVisibility(View.VISIBLE);
                newsList.clear();
                newsAdapter.notifyDataSetChanged();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean doSearch = false;
                // A search runs only with a non-empty keyword, on IME_ACTION_SEARCH or IME_NULL
                // (the hardware Enter key). Returning false otherwise leaves the event to the
                // default editor handling.
                if (!TextUtils.isEmpty(keys) && (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_NULL)) {
                    //隐藏键盘
                    ((InputMethodManager) etSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(HomeSearchActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    refreshDate();
                    // The spinner is turned on by hand because this refresh was not started by a
                    // pull gesture; questFinsh turns it off.
                    swipeRefreshLayout.setRefreshing(true);
                    doSearch = true;
                }
                return doSearch;
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes list, the same list the grid adapter shows.
                IdNameEntity idNameEntity = list.get(position);
                etSearch.setText(idNameEntity.getName());
                // keys is set directly so the search uses the tag name as soon as refreshDate
                // runs.
                keys = idNameEntity.getName();
                AndroidUtil.HideSoftInput(HomeSearchActivity.this, false);
                refreshDate();
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        newsAdapter.setmHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every message carries the tapped ListBean in obj. An item whose advertising
                // field is non-empty and not "1" records a view with addTime("4", id, "1") and
                // opens its url. Otherwise, an empty type or "news" opens HomeDetailActivity and
                // "train" opens VedioTrainActivity, both with the item id. Any other type does
                // nothing.
                HomeNewsEntity.ListBean listBean = (HomeNewsEntity.ListBean) msg.obj;
                switch (msg.what) {
                    case HomeContentAdapter.MESSAGE_ITEM:
                        if (!TextUtils.isEmpty(listBean.getAdvertising()) && (!listBean.getAdvertising().equals("1"))) {//判断是否为广告
                            //添加用户浏览记录
                            AddLookTimePresenterImpl addLookTimePresenterImpl = new AddLookTimePresenterImpl(new AddLookTimeModelImpl(), HomeSearchActivity.this);
                            addLookTimePresenterImpl.addTime("4", listBean.getId(), "1");
                            gotoWebView("", listBean.getUrl(), "广告");
                        } else if (TextUtils.isEmpty(listBean.getTypes())
                                || (listBean.getTypes().equals("news"))) {//判断是否是新闻
                            Intent intent = new Intent();
                            intent.putExtra("id", listBean.getId());
                            gotoActivty(new HomeDetailActivity(), intent, true);
                        } else if (listBean.getTypes().equals("train")) {//判断是否是培训
                            Intent intent = new Intent();
                            intent.putExtra("id", listBean.getId());
                            gotoActivty(new VedioTrainActivity(), intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.cancel})
    public void onClick(View view) {
        // The cancel button simply closes the screen.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.cancel:
                finish();
                break;
        }
    }

    @Override
    public void addTime() {

    }

    /**
     * Replaces the tags; a null or empty list leaves the grid empty.
     */
    @Override
    public void getData(HomeSearchEntity homeSearchEntity) {
        list.clear();
        List<IdNameEntity> dList = homeSearchEntity.getList();
        if (dList != null && dList.size() > 0) {
            list.addAll(dList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getNews(HomeNewsEntity homeNewsEntity) {
        // The result list is handed to the base class's requestBack before the new page is
        // appended.
        requestBack(newsList);
        loadComplete();
        List<HomeNewsEntity.ListBean> list = homeNewsEntity.getList();
        if (list != null && list.size() > 0) {
            newsList.addAll(list);
        } else {
            // An empty or null page calls loadFinish instead of adding items.
            loadFinish();
        }
        newsAdapter.notifyDataSetChanged();
        // The view switches to results on every response, including an empty one.
        layoutNews.setVisibility(View.VISIBLE);
        layoutTag.setVisibility(View.GONE);
    }

    @Override
    public void questFinsh(String msg) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Requests the next page for the same keyword in mode 1; page and pagesize are sent as strings
     * and the first argument is an empty string.
     */
    @Override
    protected void loadMore() {
        page++;
        mode = 1;
        mPresenter.getNews("", page + "", pagesize + "", keys);
    }

    /**
     * Starts over at page 1 in mode 0. For example, after two loadMore calls page is 3, and a new
     * search resets it to 1.
     */
    @Override
    protected void refreshDate() {
        page = 1;
        mode = 0;
        mPresenter.getNews("", page + "", pagesize + "", keys);
    }
}
