/*
 * Shows one post in detail: a header with author info, a web-rendered body, an optional video and
 * an optional ad image, followed by a paged comment list. initView reads the post id and cid from
 * the intent and attaches two presenters. It then builds the header and, when online, requests the
 * detail, records a view and loads comment page 1. Presenter callbacks (getData, getComment,
 * changeAttention, submitComment) fill the header and the list. When the embedded page finishes
 * loading, an injected script reports image paths back through JavaScriptInterface so that tapped
 * images open in a gallery.
 */
package com.lanvifen.mvp.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnApplySubmitListener;
import com.lanvifen.mvp.entity.CommentEntity;
import com.lanvifen.mvp.entity.HomeNewsDetailEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.AddLookTimeModelImpl;
import com.lanvifen.mvp.model.impl.CommentModelImpl;
import com.lanvifen.mvp.model.impl.HomeDetailModelImpl;
import com.lanvifen.mvp.presenter.impl.AddLookTimePresenterImpl;
import com.lanvifen.mvp.presenter.impl.CommentPresenterImpl;
import com.lanvifen.mvp.presenter.impl.HomeDetailPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BasePullActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.adapter.DetailCommentAdapter;
import com.lanvifen.mvp.ui.view.InnerWebView;
import com.lanvifen.mvp.ui.view.dialog.ApplyDialog;
import com.lanvifen.mvp.view.AddLookTimeView;
import com.lanvifen.mvp.view.CommentView;
import com.lanvifen.mvp.view.HomeDetailsView;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.AppUtil;
import com.lanvifen.utils.GlideUtils;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ShareSdkUtils;
import com.lanvifen.utils.UITools;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the view for the detail, comment and view-count presenters; their results arrive through
 * the overridden view callbacks below.
 */
public class HomeDetailActivity extends BasePullActivity<HomeDetailPresenterImpl> implements
        HomeDetailsView, CommentView,AddLookTimeView {

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.layout_baoming)
    LinearLayout layoutBaoming;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    /**
     * Post id from the intent; it is sent with the detail, view-count, comment, apply and share
     * requests.
     */
    private String id;
    private DetailCommentAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and getComment appends to it in place, so
     * replacing this reference would detach it from what the adapter shows.
     */
    private List<CommentEntity.ListBean> list;
    /**
     * Recycler header; every header field below is looked up from it in initHeadView, so those
     * fields are null until initView has run that method.
     */
    private View headView;
    TextView name;
    CircleImageView ivHead;
    private JCVideoPlayerStandard videoplayer;
    TextView tvPname;
    TextView tvAttention;
    TextView tvDate;
    NestedScrollView scrollView;
    ImageView ivAdvertise;
    ImageView ivVip;
    /**
     * Stays null until the detail callback arrives; clickRightIv checks for that before sharing.
     */
    private HomeNewsDetailEntity homeNewsDetailEntity;
    InnerWebView webView;
    LinearLayout layoutAdvertise;
    /**
     * Filled by setPaths from page script and read by openImage to work out which image was
     * tapped.
     */
    private String[] mPaths;
    private CommentPresenterImpl commentPresenter;
    /**
     * Passed only to the detail request; the web page URL always uses cid=-1 instead.
     */
    private String cid;

    AdView adView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_detail;
    }

    @Override
    protected void initView() {
        // Hides the title and shows a share icon on the right, which clickRightIv handles.
        initToolBar(new ToolbarBuilder()
                .setTitleShow(false).setmRightImg1(R.mipmap.share));

        id = getIntent().getStringExtra("id");
        cid = getIntent().getStringExtra("cid");
        // Set before any other step, so the caller receives result code 8997 whichever path later
        // finishes this screen.
        setResult(8997);

        // Both presenters are attached before any request, because their results call straight
        // back into this activity.
        commentPresenter = new CommentPresenterImpl(new CommentModelImpl());
        commentPresenter.attachView(this);
        mPresenter = new HomeDetailPresenterImpl(new HomeDetailModelImpl());
        mPresenter.attachView(this);

        list = new ArrayList<>();
        adapter = new DetailCommentAdapter(this, list);
        // Sets up pull_recyclerView, which initHeadView then uses as the inflate parent, so this
        // call must come first.
        initRecycleviewPull(adapter, new LinearLayoutManager(this));
        initHeadView();
        adapter.setHeadView(headView);

        // Offline: the list is hidden, and after one second a "no network, check your connection"
        // toast appears and the screen closes.
        if (!AppUtil.isNetworkAvailable(this)) {
            pull_recyclerView.setVisibility(View.GONE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    toast("无网络,请检查网络连接");
                    finish();
                }
            }, 1000);
        } else {
            // Location comes from MainActivity's static longitude and latitude.
            mPresenter.getData(id,cid,MainActivity.LONGITUDE,MainActivity.LATITUDE);
            // Records one view of this post; the addTime callback does nothing with the reply.
            new AddLookTimePresenterImpl(new AddLookTimeModelImpl(),this).addTime("2",id,"1");
            // Loads comment page 1 right away, alongside the detail request.
            refreshDate();
        }
    }
    /**
     * 暂停网页内容
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Pauses page content, such as media and scripts, while the screen is hidden; onResume
        // resumes it only when online.
        webView.onPause();
    }

    private void initHeadView() {
        // Inflated against the list for layout params but not attached, because the adapter adds
        // it as the header.
        headView = LayoutInflater.from(this).inflate(R.layout.view_home_detail_head, pull_recyclerView, false);
        name = (TextView) headView.findViewById(R.id.name);
        ivHead = (CircleImageView) headView.findViewById(R.id.iv_head);
        videoplayer = (JCVideoPlayerStandard) headView.findViewById(R.id.videoplayer);
        tvPname = (TextView) headView.findViewById(R.id.tv_pname);
        tvDate = (TextView) headView.findViewById(R.id.tv_date);
        tvAttention = (TextView) headView.findViewById(R.id.tv_attention);
        scrollView = (NestedScrollView) headView.findViewById(R.id.scrollView);
        ivAdvertise = (ImageView) headView.findViewById(R.id.iv_advertise);
        ivVip = (ImageView) headView.findViewById(R.id.iv_vip);
        webView = (InnerWebView) headView.findViewById(R.id.webView);
        layoutAdvertise = (LinearLayout) headView.findViewById(R.id.layout_advertise);
        // Builds the body URL from the stored uid and token, the post id and the coordinates, and
        // loads it at once.
        initWebView("https://www.portal.example/app/homes/webpage?uid=" + SaveUtil.getInstance().getString("uid")
                + "&token=" + SaveUtil.getInstance().getString("token")
                + "&id=" + id + "&longitude=" + MainActivity.LONGITUDE + "&latitude=" + MainActivity.LATITUDE + "&cid=-1");
        // Gives the player an empty source; getData replaces it only for video posts.
        videoplayer.setUp("", 0, "");
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAttention();
            }
        });

    }

    /**
     * 百度广告条
     */
    private void initAdvertise() {
        String adPlaceId = "YOUR_AD_PLACE_ID";
        adView = new AdView(this, adPlaceId);
        // Every listener callback only logs, except onAdClick, which does nothing.
        adView.setListener(new AdViewListener() {
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
                Log.w("", "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
            }

            public void onAdClick(JSONObject info) {
            }

            public void onAdClose(JSONObject info) {
                Log.w("", "onAdClose");
            }

        });
        // 将adView添加到父控件中(注：该父控件不一定为您的根控件，只要该控件能通过addView能添加广告视图即可)
        layoutAdvertise.addView(adView);
        // Sizes the banner to half the screen width minus two ten_dp margins, e.g. width 1080 px
        // and ten_dp 30 px gives (1080 − 60) / 2 = 510 px.
        adView.getLayoutParams().height = (AndroidUtil.getScreenW(this, false) - getResources().getDimensionPixelSize(R.dimen.ten_dp) * 2) / 2;
        adView.requestLayout();
        layoutAdvertise.setVisibility(View.VISIBLE);
    }

    /**
     * 提交关注
     */
    private void submitAttention() {
        // Requires a logged-in uid and token from the base class, and the detail must already be
        // loaded, since the author uid comes from it.
        if (uidTokenExists())
            mPresenter.changeAttention(homeNewsDetailEntity.getUid());
    }

    @Override
    public void getData(final HomeNewsDetailEntity homeNewsDetailEntity) {
        this.homeNewsDetailEntity = homeNewsDetailEntity;
        // Type "2" shows the VIP badge; an empty or other type hides it.
        if (!TextUtils.isEmpty(homeNewsDetailEntity.getType()) && homeNewsDetailEntity.getType().equals("2")) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
        //是否匿名
        if (homeNewsDetailEntity.getIssatin().equals("1")) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
        }
        //uid=0时候隐藏关注
        if (homeNewsDetailEntity.getUid().equals("0")) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
        }
        name.setText(homeNewsDetailEntity.getName());
        tvPname.setText(homeNewsDetailEntity.getReal_name());
        // Is_follow "1" shows the followed text and background; changeAttention applies the same
        // styling after a toggle.
        if (homeNewsDetailEntity.getIs_follow().equals("1")) {
            tvAttention.setText("已关注");
            tvAttention.setBackgroundResource(R.drawable.shape_attention);
        } else {
            tvAttention.setText("+关注");
            tvAttention.setBackgroundResource(R.drawable.shape_attention_no);
        }
        GlideUtils.loadImageWithIcon(this, homeNewsDetailEntity.getUpath(), ivHead);
        tvDate.setText(homeNewsDetailEntity.getCtime());
        // Posts with registration open show the sign-up bar and its toggle icon instead of the
        // comment bar; for other posts ivChange visibility is left as it is.
        if (homeNewsDetailEntity.getIsregister().equals("1")) {
            layoutBaoming.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.GONE);
            ivChange.setVisibility(View.VISIBLE);
        } else {
            layoutBaoming.setVisibility(View.GONE);
            layoutComment.setVisibility(View.VISIBLE);
        }

        //如果广告路径为空
        if (TextUtils.isEmpty(homeNewsDetailEntity.getGpath())) {
            layoutAdvertise.setVisibility(View.GONE);
        } else {
            //根据屏幕宽度定义广告高度
            ViewGroup.LayoutParams layoutParams = ivAdvertise.getLayoutParams();
            // The ad image height is one third of the screen width, e.g. 1080 px wide gives 360
            // px.
            layoutParams.height = AndroidUtil.getScreenW(this, false) / 3;
            ivAdvertise.setLayoutParams(layoutParams);
            layoutAdvertise.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, homeNewsDetailEntity.getGpath(), ivAdvertise);
            layoutAdvertise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ad's links in the in-app web screen with the title "广告" (ad).
                    gotoWebView("",homeNewsDetailEntity.getLinks(),"广告");
                }
            });
        }
        //是否为视频贴子
        if (homeNewsDetailEntity.getIsvideo().equals("1")) {
            videoplayer.setVisibility(View.VISIBLE);
            videoplayer.setUp(homeNewsDetailEntity.getUrls(), 1, "");
            videoplayer.startVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtil.isNetworkAvailable(this)) {
            // Resizes the window for the keyboard so that the bottom comment bar stays visible
            // while typing.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Gives focus to the video player rather than the comment field when the screen
            // resumes.
            videoplayer.requestFocus();
            videoplayer.setFocusable(true);
            videoplayer.setFocusableInTouchMode(true);
            webView.onResume();
        }
    }

    @Override
    public void getComment(CommentEntity commentEntity) {
        requestBack(list);
        loadComplete();
        // A non-empty page is appended; a null or empty page calls loadFinish and hideNoData
        // instead of adding rows.
        List<CommentEntity.ListBean> slist = commentEntity.getList();
        if (slist != null && slist.size() > 0) {
            list.addAll(slist);
        } else {
            loadFinish();
            hideNoData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void submitComment() {
        // After a successful comment: hide the keyboard, clear the field, and reload from page 1
        // so the new comment appears.
        AndroidUtil.HideSoftInput(this, false);
        etComment.setText("");
        refreshDate();
    }

    @Override
    public void submitApply() {
        toast("报名成功");
    }

    @Override
    public void changeAttention(String follow) {
        // The server returns "1" when the author is now followed; any other value shows the
        // unfollowed style.
        if (follow.equals("1")) {
            tvAttention.setText("已关注");
            tvAttention.setBackgroundResource(R.drawable.shape_attention);
        } else {
            tvAttention.setText("+关注");
            tvAttention.setBackgroundResource(R.drawable.shape_attention_no);
        }
    }

    @Override
    public void questFinsh(String message) {

    }

    @Override
    protected void onDestroy() {
        // The comment presenter is created in this class, so it is released here before the base
        // teardown.
        commentPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void clickRightIv() {
        super.clickRightIv();
        // Share data comes from the detail, so the share icon does nothing until getData has run.
        if (homeNewsDetailEntity!=null){
            ShareSdkUtils.showShare(homeNewsDetailEntity.getSharedata(),id);
        }

    }

    @OnClick({R.id.iv_change,R.id.layout_apply,R.id.layout_change,R.id.tv_submit})
    @Override
    public void onClick(View view) {
        // The base handler runs first, then the ids below are handled.
        super.onClick(view);
        switch (view.getId()) {
            // The iv_change and layout_change ids switch between the sign-up bar and the comment
            // bar.
            case R.id.iv_change:
                layoutBaoming.setVisibility(View.VISIBLE);
                layoutComment.setVisibility(View.GONE);
                break;
            case R.id.layout_apply:
                // The dialog passes the entered name and mobile number back through the callback,
                // and submitMyApply then sends them.
                new ApplyDialog(this, new OnApplySubmitListener() {
                    @Override
                    public void onSubmit(String name, String mobile) {
                        submitMyApply(name,mobile);
                    }
                }).show();
                break;
            case R.id.layout_change:
                layoutBaoming.setVisibility(View.GONE);
                layoutComment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_submit:
                submitMyComment();
                break;
        }
    }

    private void submitMyApply(String name, String mobile) {
        if (uidTokenExists())
            mPresenter.submitApply(id, name, mobile);
    }

    private void submitMyComment() {
        // Sends only when logged in and the field is non-empty; a successful send triggers
        // submitComment.
        if (uidTokenExists()&&!TextUtils.isEmpty(etComment.getText().toString())) {
            commentPresenter.submitComent("1",id, etComment.getText().toString());
        }
    }

    @Override
    protected void loadMore() {
        // Mode 1 marks appending; the page is bumped before the request, e.g. 1 becomes 2.
        mode = 1;
        page++;
        commentPresenter.getComment(page + "", pagesize + "","1", id);
    }

    @Override
    protected void refreshDate() {
        // Mode 0 with page 1 restarts paging from the first comment page.
        mode = 0;
        page = 1;
        commentPresenter.getComment(page + "", pagesize + "","1", id);
    }

    @Override
    public void addTime() {

    }

    private void addImageClickListener() {
        // For each img tag that has a data-src attribute, the script stores its src in paths and
        // makes a tap call App.openImage. Images without data-src are neither listed nor tappable.
        // It then sends the whole list to App.setPaths as a JSON array.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var paths = new Array(); " +
                "var index = 0; " +
                "for(var i=0;i<objs.length;i++)  {" +
                "  if (objs[i].getAttribute(\"data-src\"))   " +
                "{        paths[index]=objs[i].src;          index++;" +
                "      objs[i].onclick=function()      {          " +
                "window.App.openImage(this.src);      }    }}" +
                "window.App.setPaths(JSON.stringify(paths));" +
                "})()");
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "JavascriptInterface"})
    private void initWebView(String loadUrl) {
        webView.loadUrl(loadUrl);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Scripts must be enabled for the injected image script and the App bridge to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.requestFocus();
        webView.getSettings().setSupportZoom(true);
        //设置是否开启DOM存储API权限，默认false，未开启，设置为true，WebView能够使用DOM storage API
        webView.getSettings().setDomStorageEnabled(true);
        //载入页面，自适应手机屏幕，宽度最大化填充
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);// 显示放大缩小按钮
        // KitKat and newer use text autosizing; older versions use the normal layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {

            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, pages may load http resources inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setUseWideViewPort(true);
        // Registered under the name "App", which the injected script calls as window.App.
        webView.addJavascriptInterface(new JavaScriptInterface(this), "App");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The script is injected again after every page load, so mPaths always reflects
                // the page most recently loaded.
                addImageClickListener();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page tries to open goes to a separate web screen, and returning
                // true keeps this WebView on the article.
                gotoWebView("",url,"广告");
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });

    }

    class JavaScriptInterface {
        public Context mContext;

        public JavaScriptInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface   //仍然必不可少
        public void getHTML(String html) {
            //这里的代码会运行在子线程里，注意这里有坑，如果你需要connect html代码并且涉及到UI操作，会阻塞，所以请采用handler

        }

        @JavascriptInterface   //仍然必不可少
        public void getHTMLTwo(String html) {

        }

        @JavascriptInterface   //仍然必不可少
        public void getHTMLthree(String html) {

        }

        @JavascriptInterface
        public void openImage(String path) {
            // Finds the tapped image's position in the reported paths and opens the big-image
            // viewer there, e.g. paths [a, b, c] and a tap on b gives index 1.
            ArrayList<String> imgPaths = new ArrayList<String>(Arrays.asList(mPaths));
            int index = imgPaths.indexOf(path);
            UITools.toBigImage(HomeDetailActivity.this, "list", index, imgPaths, false);
        }

        @JavascriptInterface
        public void setPaths(String paths) {
            // Parses the JSON array sent by the injected script into the path array.
            mPaths = GsonUtil.getInstance().json2Bean(paths, String[].class);
        }
    }
}
