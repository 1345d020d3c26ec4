/*
 * Shows a training video's detail screen: a header view holding the video player and the author's
 * details sits at the top of a pull-to-refresh list of comments. initView attaches two presenters,
 * one for the video detail (getData, addTime) and one for comments (getComment, submitComent), and
 * their results come back through the getData, getComment and submitComment callbacks. While the
 * list scrolls, the toolbar turns to the primary color once the player has moved up behind it, and
 * isHeadShow, kept up to date by the attach listener, decides whether it may go back to
 * transparent. Every page of comments that arrives also asks for the video detail again, but the
 * player is set up and started only for the first detail, while url is still null.
 */
package com.lanvifen.mvp.ui.activity.vediotrain;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.VideoDetailEntity;
import com.lanvifen.mvp.model.impl.CommentModelImpl;
import com.lanvifen.mvp.model.impl.VideoTrainDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.CommentPresenterImpl;
import com.lanvifen.mvp.presenter.impl.VideoTrainDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.adapter.DetailCommentAdapter;
import com.lanvifen.mvp.view.CommentView;
import com.lanvifen.mvp.view.VideoTrainDetailView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.ShareSdkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

//视频培训详情
public class VedioTrainActivity extends BasePullActivity<VideoTrainDetailPresenterImpl> implements VideoTrainDetailView, CommentView {


    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * These header widgets are found in initHeadView from the inflated header, not bound by
     * ButterKnife, because they are not part of the activity layout.
     */
    JCVideoPlayerStandard videoplayer;
    TextView tvComment;
    TextView tvName;
    CircleImageView ivHead;
    TextView ivPname;
    TextView tvDate;
    TextView tvContent;
    TextView tvInviteName;
    ImageView ivVip;
    private View headView;
    private DetailCommentAdapter adapter;
    private List<CommentEntity.ListBean> list;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the player's top y on screen.
     */
    private int[] location = new int[2];
    private CommentPresenterImpl commentPresenter;
    /**
     * Stays null until the first detail arrives, so later detail reloads do not set up and restart
     * the video again.
     */
    private String url;
    private String id;
    private VideoDetailEntity videoDetailEntity;
    /**
     * True only while headView is attached to the list.
     */
    private boolean isHeadShow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vedio_detail;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitleShow(false));
        mPresenter = new VideoTrainDetailPresenterImpl(new VideoTrainDetailModelImpl());
        mPresenter.attachView(this);
        commentPresenter = new CommentPresenterImpl(new CommentModelImpl());
        commentPresenter.attachView(this);
        list = new ArrayList<>();
        adapter = new DetailCommentAdapter(this, list);
        initRecycleviewPull(adapter, new LinearLayoutManager(this));
        pull_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                videoplayer.getLocationOnScreen(location);
                // The player's bottom edge, measured below the status bar, minus the toolbar
                // height; e.g. status bar 24, player 200, toolbar 56: top at -100 gives 20 (no
                // change), top at -130 gives -10, so the toolbar turns colored.
                if (location[1] - AndroidUtil.getStatusBarHeight(VedioTrainActivity.this) + videoplayer.getHeight() - getToolbar().getHeight() < 0) {
                    getToolbar().setBackgroundColor(ContextCompat.getColor(VedioTrainActivity.this, R.color.colorPrimary));
                } else if (isHeadShow) {
                    getToolbar().setBackgroundColor(ContextCompat.getColor(VedioTrainActivity.this, R.color.transparent));
                }
            }
        });
        pull_recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view == headView) {
                    isHeadShow = true;
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view == headView) {
                    isHeadShow = false;
                }
            }
        });
        // The header must exist before setHeadView and before any scroll callback, which reads
        // videoplayer.
        initHeadView();
        adapter.setHeadView(headView);
        // The id from the intent is used by every detail, time and comment request below.
        id = getIntent().getStringExtra("id");
        refreshDate();
        mPresenter.getData(id);
        mPresenter.addTime(id, "1");
    }

    void initHeadView() {
        headView = LayoutInflater.from(this).inflate(R.layout.view_video_detail_head, pull_recyclerView, false);
        videoplayer = headView.findViewById(R.id.videoplayer);
        tvComment = headView.findViewById(R.id.tv_comment);
        tvName = headView.findViewById(R.id.tv_name);
        ivHead = headView.findViewById(R.id.iv_head);
        ivPname = headView.findViewById(R.id.iv_pname);
        tvDate = headView.findViewById(R.id.tv_date);
        tvContent = headView.findViewById(R.id.tv_content);
        ivVip = headView.findViewById(R.id.iv_vip);
        tvInviteName = headView.findViewById(R.id.tv_invite_name);

        // Sets up the player with empty values so it is initialized before the real url is known.
        videoplayer.setUp("" , 0, "");
        headView.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until the first detail has arrived.
                if (videoDetailEntity != null) {
                    ShareSdkUtils.showShare(videoDetailEntity.getSharedata());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With ADJUST_RESIZE the window shrinks when the keyboard opens, so the comment bar is
        // resized above the keyboard instead of being covered.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        videoplayer.requestFocus();
        videoplayer.setFocusable(true);
        videoplayer.setFocusableInTouchMode(true);
    }

    @OnClick(R.id.tv_submit)
    @Override
    public void onClick(View view) {
        // Base handling runs first; only the submit button is handled here.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_submit:
                sutmitMyComment();
                break;
            default:
                break;
        }
    }

    private void sutmitMyComment(){
        // Without a login token or with empty text the tap is ignored silently; "3" is the same
        // type code passed to getComment.
        if (uidTokenExists()&&!TextUtils.isEmpty(etComment.getText().toString())) {
            commentPresenter.submitComent("3", id, etComment.getText().toString());
        }
    }

    @Override
    public void getData(VideoDetailEntity videoDetailEntity) {
        this.videoDetailEntity = videoDetailEntity;
        if (url == null) {
            url = videoDetailEntity.getUrl();
            videoplayer.setUp(url , 0, "");
            videoplayer.startVideo();
        }
        // Only type "2" shows the VIP badge; a null, empty or other type hides it.
        if (!TextUtils.isEmpty(videoDetailEntity.getType())&&videoDetailEntity.getType().equals("2")){
            ivVip.setVisibility(View.VISIBLE);
        }else {
            ivVip.setVisibility(View.GONE);
        }
        tvComment.setText(videoDetailEntity.getNum() + "条评论");
        tvName.setText(videoDetailEntity.getName());
        GlideUtils.loadImageWithIcon(this, videoDetailEntity.getUpath(), ivHead);
        ivPname.setText(videoDetailEntity.getReal_name());
        tvDate.setText(videoDetailEntity.getCtime());
        tvContent.setText(videoDetailEntity.getDescr());
        tvInviteName.setText(videoDetailEntity.getGuest());
    }

    @Override
    public void addTimes() {

    }

    @Override
    public void questFinsh(String mark) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commentPresenter.onDestroy();
    }

    @Override
    public void getComment(CommentEntity commentEntity) {
        // Asks for the detail again on every comment page; the url check keeps the video from
        // restarting.
        mPresenter.getData(id);
        requestBack(list);
        loadComplete();
        List<CommentEntity.ListBean> data = commentEntity.getList();
        // A non-empty page is appended; a null or empty page marks the end of loading instead.
        if (data != null && data.size() > 0) {
            list.addAll(data);
        } else {
            loadFinish();
            hideNoData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void submitComment() {
        // After a successful post the keyboard is hidden, the box is cleared and comments reload
        // from page 1 so the new one appears.
        AndroidUtil.HideSoftInput(this, false);
        etComment.setText("");
        refreshDate();
    }

    @Override
    protected void loadMore() {
        // Mode 1 marks an append; page moves from 1 to 2, then 3, and so on.
        mode = 1;
        page++;
        commentPresenter.getComment(page + "", pagesize + "", "3", id);
    }

    @Override
    protected void refreshDate() {
        // Mode 0 marks a full reload from page 1.
        mode = 0;
        page = 1;
        commentPresenter.getComment(page + "", pagesize + "", "3", id);
    }

}
