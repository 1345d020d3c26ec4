/*
 * Shows a paged, pull-to-refresh list of training videos filtered by category (cid), search text
 * (keys) and type "1" or "2". On each resume the categories are fetched while homeTitleEntity is
 * null; otherwise the list reloads. getChannel fills the horizontal category strip, selects its
 * first entry and loads page 1. Every filter change goes through refreshDate, which resets to page
 * 1, while loadMore moves to the next page. getList appends each returned page to the list shared
 * with the adapter. Tapping a video opens it when getIfintegral is 1; otherwise a confirm dialog
 * asks the presenter to deduct points, and the goVideo callback opens it.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeTitleEntity;
import com.lanvifen.mvp.entity.IdNameEntity;
import com.lanvifen.mvp.entity.VideoListEntity;
import com.lanvifen.mvp.model.impl.VideoTrainModelImpl;
import com.lanvifen.mvp.presenter.impl.VideoTrainPresenterImpl;
import com.lanvifen.mvp.ui.activity.vediotrain.VedioTrainActivity;
import com.lanvifen.mvp.ui.adapter.VedioTitleAdapter;
import com.lanvifen.mvp.ui.adapter.VedioTrainAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.MultiItemTypeAdapter;
import com.lanvifen.mvp.ui.fragment.base.BasePullFragment;
import com.lanvifen.mvp.ui.view.SearchEdittext;
import com.lanvifen.mvp.ui.view.dialog.EditDialog;
import com.lanvifen.mvp.view.VideoTrainView;
import com.lanvifen.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoTrainFragment extends BasePullFragment<VideoTrainPresenterImpl> implements VideoTrainView {


    @BindView(R.id.et_search)
    SearchEdittext etSearch;
    @BindView(R.id.layout_search)
    LinearLayout layoutSearch;
    @BindView(R.id.group_title)
    RadioGroup groupTitle;
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.radio_title1)
    RadioButton radioTitle1;
    @BindView(R.id.radio_title2)
    RadioButton radioTitle2;
    @BindView(R.id.recycle_title)
    RecyclerView recycle_title;

    /**
     * Shared by reference with adapter, so getList mutates it and then notifies the adapter.
     */
    private List<VideoListEntity.ListBean> list;

    private VedioTrainAdapter adapter;
    VedioTitleAdapter vedioTitleAdapter;

    private HomeTitleEntity homeTitleEntity;
    /**
     * Updated on every text change by the search field listener but sent only when a request is
     * made, so typing alone does not reload.
     */
    private String keys;
    /**
     * Null until categories arrive or a category is tapped, so a request made earlier carries no
     * category.
     */
    private String cid;
    /**
     * Starts as "1", the same value the first radio button sets.
     */
    private String type = "1";
    List<IdNameEntity> titleList;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_training;
    }

    @Override
    public void initViews(View view) {
        mPresenter = new VideoTrainPresenterImpl(new VideoTrainModelImpl());
        mPresenter.attachView(this);
        list = new ArrayList<>();
        adapter = new VedioTrainAdapter(getActivity(), list);
        initRecycleviewPull(adapter, new LinearLayoutManager(getActivity()));

        titleList = new ArrayList<>();
        vedioTitleAdapter = new VedioTitleAdapter(getActivity(), titleList);
        recycle_title.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        recycle_title.setAdapter(vedioTitleAdapter);

        initListener();
    }

    private void initListener() {

        vedioTitleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The chosen entity is handed to the adapter so it can mark the selected tab
                // before the list reloads for that cid.
                vedioTitleAdapter.setIdNameEntity(titleList.get(position));
                vedioTitleAdapter.notifyDataSetChanged();
                cid = titleList.get(position).getId();
                refreshDate();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Stored in a field because gotoVideo, the dialog's confirm action and the later
                // goVideo callback all read it after this handler returns.
                listBean = adapter.getDatas().get(position);
                // Nothing happens unless uidTokenExists returns true.
                if (uidTokenExists()) {
                    gotoVideo();
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        etSearch.initListener(new SearchEdittext.TextChangeListener() {
            @Override
            public void getInput(String input) {
                keys = input;
            }

            @Override
            public void doClear() {
                keys = "";
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepting IME_ACTION_UNSPECIFIED (0) as well as the search action also covers an
                // enter key that reports no action id.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    //搜索功能
                    ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    refreshDate();
                    // The spinner is started by hand because this refresh was not started by a
                    // pull gesture.
                    swipeRefreshLayout.setRefreshing(true);
                    return true;
                }
                return false;
            }
        });
        groupTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unmatched id leaves type unchanged but still reloads page 1.
                switch (checkedId) {

                    case R.id.radio_title1:
                        type = "1";
                        break;
                    case R.id.radio_title2:
                        type = "2";
                        break;
                }
                refreshDate();
            }
        });
    }

    private VideoListEntity.ListBean listBean;

    private void gotoVideo() {
        // A value of 1 opens the player straight away; any other value first shows a
        // non-cancelable dialog naming the point cost.
        if (listBean.getIfintegral() == 1) {
            Intent intent = new Intent();
            intent.putExtra("id", listBean.getId());
            gotoActivty(new VedioTrainActivity(), intent);
        } else {//提示花费的积分
            new EditDialog(getActivity(), new EditDialog.OnEditListener() {
                @Override
                public void onClickLeft() {

                }

                @Override
                public void onClickRight() {
                    // Sends the video id and its cost; when the presenter succeeds it calls
                    // goVideo(), which opens the same player screen.
                    mPresenter.goVideo(listBean.getId(), listBean.getIntegral());
                }
            }).setShowTitle("系统提示")
                    .setShowContent("该视频需要花费" + listBean.getIntegral() + "积分观看,确认扣除积分观看?")
                    .setLeft("取消")
                    .setRight("确定")
                    .setIsCancel(false)
                    .show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads categories and lets getChannel start the list request; later
        // resumes reload page 1 directly.
        if (homeTitleEntity == null) {
            mPresenter.getCate();
        } else {
            //请求第一页视频列表
            refreshDate();
        }
    }

    @Override
    protected void loadMore() {
        // mode 1 marks an append and page is incremented before the request, so after page 1 the
        // next call asks for page 2 with the current filters.
        mode = 1;
        page++;
        mPresenter.getList(page + "", pagesize + "", cid, keys, type);
    }

    @Override
    protected void refreshDate() {
        // mode 0 and page 1 mark a fresh load; every filter change comes through here.
        mode = 0;
        page = 1;
        mPresenter.getList(page + "", pagesize + "", cid, keys, type);
    }

    @Override
    public void questFinsh(String message) {
        swipeRefreshLayout.setRefreshing(false);
        // The no-data hint appears only when nothing at all is loaded; a failed later page keeps
        // the existing rows.
        if (list.size() == 0) {//无数据的提示
            showNoData(message);
        }
    }


    @Override
    public void getChannel(HomeTitleEntity homeTitleEntity) {
        this.homeTitleEntity = homeTitleEntity;
        List<IdNameEntity> list = homeTitleEntity.getList();

        titleList.clear();
        // If no categories are returned the strip is emptied, cid keeps its previous value and the
        // list is still requested.
        if (list!=null && !list.isEmpty()){
            titleList.addAll(list);
            vedioTitleAdapter.setIdNameEntity(list.get(0));
            cid = list.get(0).getId();
        }

        vedioTitleAdapter.notifyDataSetChanged();

        //请求第一页视频列表
        refreshDate();
    }

    @Override
    public void getList(VideoListEntity videoListEntity) {
        requestBack(list);
        loadComplete();
        List<VideoListEntity.ListBean> items = videoListEntity.getList();
        // An empty or missing page is taken as the end of the data and calls loadFinish.
        if (items != null && items.size() > 0) {
            list.addAll(items);
        } else {
            loadFinish();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void goVideo() {
        Intent intent = new Intent();
        intent.putExtra("id", listBean.getId());
        gotoActivty(new VedioTrainActivity(), intent);
    }

    @Override
    @OnClick({R.id.iv_search, R.id.cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // The search bar and the type bar replace each other; cancel hides the keyboard,
                // empties the field and reloads.
                layoutType.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel:
                //取消按钮
                layoutType.setVisibility(View.VISIBLE);
                layoutSearch.setVisibility(View.GONE);
                AndroidUtil.HideSoftInput(getActivity(), false);
                etSearch.setText("");
                refreshDate();
                break;
        }
    }
}
