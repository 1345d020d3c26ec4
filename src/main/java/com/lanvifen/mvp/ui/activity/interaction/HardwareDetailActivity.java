/*
 * Shows one hardware listing with its paged comment thread, and lets the user comment, share, or
 * call the seller. A header view holds the listing fields and a non-scrolling picture list. It is
 * inflated once and attached to the pull-to-refresh comment list, so the whole page scrolls as one
 * list. Two presenters feed the screen: the detail presenter calls back getData with the listing,
 * and the comment presenter calls back getComment for each page and submitComment after a post.
 * The base class's page and mode counters choose which comment page is requested, and refreshDate
 * restarts from page 1.
 */
package com.lanvifen.mvp.ui.activity.interaction;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.entity.HardWareDetailEntity;
import com.lanvifen.mvp.entity.PathEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.CommentModelImpl;
import com.lanvifen.mvp.model.impl.HardWareDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.CommentPresenterImpl;
import com.lanvifen.mvp.presenter.impl.HardWareDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.adapter.DetailCommentAdapter;
import com.lanvifen.mvp.ui.adapter.DetailPicAdapter;
import com.lanvifen.mvp.view.CommentView;
import com.lanvifen.mvp.view.HardWareDetailView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.ShareSdkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HardwareDetailActivity extends BasePullActivity<HardWareDetailPresenterImpl> implements HardWareDetailView, CommentView {


    /**
     * These header widgets are not bound by ButterKnife because they live in the separately
     * inflated header. initHeadView looks them up, so it must run before any of them is used.
     */
    TextView tvName;
    TextView tvDate;
    CircleImageView ivHead;
    TextView tvPname;
    TextView tvPrice;
    TextView tvNum;
    TextView tvIntroduce;
    TextView tvSort;
    TextView tvXingzhi;
    TextView tvBaoxiu;
    TextView tvBaoxiuTime;
    TextView tvFapiao;
    TextView tvMobileName;
    TextView tvMobile;
    RecyclerView recycleview;
    DetailPicAdapter adapter;

    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Comment rows backing pinlunAdapter; getComment appends each loaded page onto this same list.
     */
    private List<CommentEntity.ListBean> pList;
    private DetailCommentAdapter pinlunAdapter;
    /**
     * Listing id from the launching intent. It is sent with the detail request, every comment page
     * request and every posted comment.
     */
    private String id;
    private View headView;
    private CommentPresenterImpl commentPresenter;
    private List<PathEntity> picList;
    /**
     * Stays null until the detail arrives, which is what keeps clickRightIv from sharing too
     * early.
     */
    private HardWareDetailEntity hardWareDetailEntity;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.layout_second)
    LinearLayout layoutSecond;

    ImageView ivVip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hardware_detail;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");

        initToolBar(new ToolbarBuilder().setTitle("宝贝详情")
                .setmRightImg1(R.mipmap.share)
        );
        // Must run before the picture list setup below, because recycleview is only assigned
        // inside the header.
        initHeadView();
        mPresenter = new HardWareDetailPresenterImpl(new HardWareDetailModelImpl());
        commentPresenter = new CommentPresenterImpl(new CommentModelImpl());
        commentPresenter.attachView(this);
        mPresenter.attachView(this);

        picList = new ArrayList<>();
        adapter = new DetailPicAdapter(this, picList);
        // Vertical scrolling is turned off so the picture list lays out all its items and scrolls
        // with the outer comment list instead of on its own.
        recycleview.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recycleview.setAdapter(adapter);


        pList = new ArrayList<>();
        pinlunAdapter = new DetailCommentAdapter(this, pList);
        // The pull list is set up with the comment adapter before the header is handed to it.
        // refreshDate then asks for comment page 1, and getData asks for the listing itself.
        initRecycleviewPull(pinlunAdapter, new LinearLayoutManager(this));
        pinlunAdapter.setHeadView(headView);
        refreshDate();

        mPresenter.getData(id);

        // The call itself only happens in permissionSuccess, once PERMISSION_REQUEST_CALL is
        // granted.
        findViewById(R.id.layout_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                requestMyPermission(PERMISSION_REQUEST_CALL);
            }
        });
    }

    void initHeadView() {
        // Inflated against pull_recyclerView for its layout params but not attached; the comment
        // adapter shows it as its header.
        headView = LayoutInflater.from(this)
                .inflate(R.layout.view_hardware_detail_head, pull_recyclerView, false);

        tvName = (TextView) headView.findViewById(R.id.tv_name);
        tvDate = (TextView) headView.findViewById(R.id.tv_date);
        ivHead = (CircleImageView) headView.findViewById(R.id.iv_head);

        tvPname = (TextView) headView.findViewById(R.id.tv_pname);
        tvPrice = (TextView) headView.findViewById(R.id.tv_price);
        tvNum = (TextView) headView.findViewById(R.id.tv_num);
        tvIntroduce = (TextView) headView.findViewById(R.id.tv_introduce);
        tvSort = (TextView) headView.findViewById(R.id.tv_sort);
        tvXingzhi = (TextView) headView.findViewById(R.id.tv_xingzhi);
        tvBaoxiu = (TextView) headView.findViewById(R.id.tv_baoxiu);
        tvBaoxiuTime = (TextView) headView.findViewById(R.id.tv_baoxiu_time);
        tvFapiao = (TextView) headView.findViewById(R.id.tv_fapiao);

        tvMobileName = (TextView) headView.findViewById(R.id.tv_mobile_name);
        tvMobile = (TextView) headView.findViewById(R.id.tv_mobile);

        recycleview = (RecyclerView) headView.findViewById(R.id.recycleview_pic);
        ivVip = (ImageView) headView.findViewById(R.id.iv_vip);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resizing the window for the soft keyboard keeps the comment input bar visible while
        // typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void getData(HardWareDetailEntity hardWareDetailEntity) {
        this.hardWareDetailEntity = hardWareDetailEntity;
        // Type "2" shows the VIP badge; any other value, an empty string or null hides it.
        if (!TextUtils.isEmpty(hardWareDetailEntity.getType()) && hardWareDetailEntity.getType().equals("2")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        tvName.setText(hardWareDetailEntity.getName());
        tvDate.setText(hardWareDetailEntity.getCtime());
        GlideUtils.loadImage(this, hardWareDetailEntity.getUpath(), ivHead);
        tvPname.setText(hardWareDetailEntity.getReal_name());
        tvPrice.setText(hardWareDetailEntity.getPrice());
        tvNum.setText(hardWareDetailEntity.getStock());
        tvIntroduce.setText(hardWareDetailEntity.getDescr());
        tvSort.setText(hardWareDetailEntity.getCid());
        tvXingzhi.setText(hardWareDetailEntity.getNews());
        tvBaoxiu.setText(hardWareDetailEntity.getQuiytime());
        tvBaoxiuTime.setText(hardWareDetailEntity.getQuiytime_time());
        tvFapiao.setText(hardWareDetailEntity.getInvoice());
        tvMobileName.setText(hardWareDetailEntity.getReal_name());
        tvMobile.setText(hardWareDetailEntity.getMobile());

        // A null path list leaves the pictures as they are, but the adapter is still refreshed.
        // Otherwise the pictures are appended to picList, which the adapter already holds.
        List<PathEntity> path = hardWareDetailEntity.getPath();
        if (null != path) {
            picList.addAll(path);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getComment(CommentEntity commentEntity) {
        // Loading state is cleared and the current list is handed to the base class's requestBack
        // before this page is appended.
        requestBack(pList);
        loadComplete();
        List<CommentEntity.ListBean> slist = commentEntity.getList();
        // An empty or null page calls loadFinish and hideNoData instead of appending anything.
        if (slist != null && slist.size() > 0) {
            pList.addAll(slist);
        } else {
            loadFinish();
            hideNoData();
        }
        pinlunAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitComment() {
        // After a successful post, the keyboard is hidden, the input cleared, and the thread
        // reloaded from page 1.
        AndroidUtil.HideSoftInput(this, false);
        etComment.setText("");
        refreshDate();
    }

    @Override
    public void questFinsh(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The comment presenter is created here alongside mPresenter, so it is released here after
        // the base teardown.
        commentPresenter.onDestroy();
    }


    @Override
    @OnClick({R.id.iv_change, R.id.layout_pinglun, R.id.tv_submit, R.id.iv_back})
    public void onClick(View view) {
        // The base handler runs first; iv_back is not in the switch and is handled only there.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_change:
                // iv_change and layout_pinglun swap the two bottom bars, so exactly one of them is
                // visible.
                layoutSecond.setVisibility(View.VISIBLE);
                layoutComment.setVisibility(View.GONE);
                break;
            case R.id.layout_pinglun:
                layoutSecond.setVisibility(View.GONE);
                layoutComment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit:
                submitMyComment();
                break;
        }
    }

    private void submitMyComment() {
        // Nothing is posted unless uidTokenExists returns true, and blank text is dropped without
        // any message.
        if (uidTokenExists()) {
            if (TextUtils.isEmpty(etComment.getText().toString())) {
                return;
            }
            // The "2" matches the value the comment page requests send alongside the same id.
            commentPresenter.submitComent("2", id, etComment.getText().toString());
        }
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        if (null != hardWareDetailEntity) {
            // Does nothing until the listing detail has loaded.
            ShareSdkUtils.showShare(hardWareDetailEntity.getSharedata());
        }
    }

    @Override
    protected void loadMore() {
        // Mode 1 marks an appending load. After a refresh page is 1, so the first loadMore asks
        // for page 2 with the same pagesize.
        mode = 1;
        page++;
        commentPresenter.getComment(page + "", pagesize + "", "2",id);
    }

    @Override
    protected void refreshDate() {
        // Mode 0 with page 1 restarts the thread from the first page.
        mode = 0;
        page = 1;
        commentPresenter.getComment(page + "", pagesize + "", "2",id);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode==PERMISSION_REQUEST_CALL){
            // Dials whatever number the header currently shows, which is the listing's mobile once
            // getData has run.
            AndroidUtil.goTel(this, tvMobile.getText().toString(), false);
        }
    }

}
