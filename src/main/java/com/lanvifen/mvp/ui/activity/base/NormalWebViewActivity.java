/*
 * Shows a web page in a WebView and adjusts the screen to the page type given in the intent's TYPE
 * extra. initView registers the activity on RxBus, reads the type, runs the per-type setup in
 * init, then loads the URL through a WebUrlEntity kept in mWebUrlEntity as the page this activity
 * stands for. On special pages, link clicks are routed: login and user-center paths leave the web
 * flow, links judged to be the same page stay here, and other links either reuse an earlier
 * instance already showing that path or open a new one. Pages call back through a JavaScript
 * bridge to turn on sharing or start a payment, and each payment result goes back to the page as
 * appPayCallBack.
 */
package com.lanvifen.mvp.ui.activity.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvifen.alipay.PayListener;
import com.lanvifen.alipay.PayUtils;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.internetcafesheadlines.wxapi.WxPay;
import com.lanvifen.internetcafesheadlines.wxapi.WxPayBean;
import com.lanvifen.mvp.entity.ShareObj;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.WebUrlEntity;
import com.lanvifen.mvp.ui.activity.interaction.TalentsDetailActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.view.WebViewScroll;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ShareSdkUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NormalWebViewActivity extends BaseWebViewActivity {
    public static final String HOME_BANNER = "首页banner";
    public static final String TOUZI_CESUAN = "投资测算";
    public static final String HOME_LIST = "首页列表";
    public static final String ADVERTISE = "广告";
    public static final String SPECIAL_PAGE = "类原生网页";
    public static final String WELCOME_ADVERTISE = "启动页广告";
    /**
     * Intent extra key for one of the type constants above; init compares with equals, so any
     * other value gets no type-specific setup.
     */
    public static String TYPE = "TYPE";
    @BindView(R.id.toolbar_img1)
    ImageView toolbarImg1;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Public because other instances read it in judgePreviousContainUrl, and refresh replaces it
     * when an instance is reused for a new URL.
     */
    public WebUrlEntity mWebUrlEntity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normalweb;
    }

    //记录当前页面类型
    private String type;
    /**
     * Set by the bridge's share request and read only when the share icon is tapped, so the most
     * recent request wins.
     */
    private ShareObj shareObj;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so wxBack only receives events while this
        // activity exists.
        RxBus.get().register(this);
        initWebView(R.id.webView);
        type = getIntent().getStringExtra(TYPE);
        // With no type, init is skipped and the page loads with only the setup from initWebView.
        if (type != null) {
            init();
        }
        // The entity is stored before loading, so link routing and pull-to-refresh compare against
        // and reload this same address; the view must also be a WebViewScroll for the cast below
        // to succeed.
        mWebUrlEntity = new WebUrlEntity(url);
        webView.loadUrl(mWebUrlEntity.getWebUrl());
        ((WebViewScroll) webView).setSwipeRefreshLayout(swipeRefreshLayout);
    }

    private void init() {
        if (type.equals(HOME_BANNER)) {
            initToolBar(new ToolbarBuilder().setTitle("web"));
            // Replaces the placeholder toolbar title with each title the loaded page reports.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    getToolbarTitle().setText(title);
                }
            });
        } else if (type.equals(ADVERTISE)) {


        } else if (type.equals(TOUZI_CESUAN)) {
            initToolBar(new ToolbarBuilder().setTitle(title));
        } else if (type.equals(WELCOME_ADVERTISE)) {
            // The result code is set at start-up, so the caller receives it however the activity
            // later finishes.
            setResult(4369);
        } else if (type.equals(SPECIAL_PAGE)) {
            // The share icon stays hidden until the page sends a share request through the bridge.
            toolbarImg1.setVisibility(View.GONE);
            // Page scripts reach beginMexx through the name androidobj.
            webView.addJavascriptInterface(new JavaInterface(), "androidobj");
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading the link itself; only the
                    // same-page branch can change this through super.
                    boolean isOverrideUrl = true;
                    // Links with other schemes go to the system with ACTION_VIEW, and the WebView
                    // does not load them.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        WebUrlEntity webUrlEntity = new WebUrlEntity(url);
                        if (webUrlEntity.getPath() != null && webUrlEntity.getPath().equals("/home/welcome/index")) {  //登录
                            gotoLogin();
                        }else if (webUrlEntity.getPath() != null && webUrlEntity.getPath().equals("/ucenter/index")) {  //用户中心
                            // The user-center path hands off to ActUtil with a MainActivity, then
                            // closes this screen.
                            ActUtil.getInstance().killAllActivity(new MainActivity());
                            finish();
                        } else {
                            // judgeGoNewAct returning true means the link counts as the current
                            // page, and the default WebViewClient answer lets this WebView load
                            // it.
                            if (judgeGoNewAct(mWebUrlEntity, webUrlEntity)) {
                                isOverrideUrl = super.shouldOverrideUrlLoading(view, webUrlEntity.getWebUrl());
                            } else {
                                // If an earlier instance already shows this path, it is refreshed
                                // and the instances above it are closed; otherwise a new
                                // special-page instance is opened.
                                if (!judgePreviousContainUrl(webUrlEntity)) {
                                    gotoWebView("",webUrlEntity.getWebUrl(), SPECIAL_PAGE);
                                }
                                toolbarImg1.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // no installed app takes this scheme: the link does nothing
                        }
                    }
                    return isOverrideUrl;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Each finish and error callback stops the refresh spinner, so a failed load
                    // does not leave it spinning.
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Reloads the stored entry, not the page shown now, because same-page
                    // navigation through super does not update mWebUrlEntity.
                    webView.loadUrl(mWebUrlEntity.getWebUrl());

                }
            });
        }
    }

    /**
     * Walks the instances from the end of the list and collects each one whose path differs.
     * Example: list [A /x, B /y, C /z] and new path /x: C and B are collected, A matches, so A is
     * refreshed, B and C are finished, and the result is true. With no match nothing is finished
     * and the result is false.
     */
    public boolean judgePreviousContainUrl(WebUrlEntity webUrlEntity) {
        List<NormalWebViewActivity> finshList = new ArrayList<>();
        List<NormalWebViewActivity> normalWebViewActivityList = ActUtil.getInstance().getAllActWithType(NormalWebViewActivity.class);
        if (normalWebViewActivityList != null && normalWebViewActivityList.size() > 0) {
            for (int i = normalWebViewActivityList.size() - 1; i >= 0; i--) {
                NormalWebViewActivity normalWebViewActivity = normalWebViewActivityList.get(i);
                if (normalWebViewActivity.mWebUrlEntity.getPathUrl().equals(webUrlEntity.getPathUrl())) {
                    normalWebViewActivity.refresh(webUrlEntity.getWebUrl());
                    for (NormalWebViewActivity item : finshList) {
                        item.finish();
                    }
                    return true;
                } else {
                    finshList.add(normalWebViewActivity);
                }
            }
        }
        return false;
    }

    /**
     * Replaces the stored entity so later comparisons and refreshes use the new page.
     */
    public void refresh(String url) {
        mWebUrlEntity = new WebUrlEntity(url);
        webView.loadUrl(mWebUrlEntity.getWebUrl());
    }

    /**
     * Returns true when the new link should stay in the current activity. One trailing slash is
     * trimmed from each path and written back into the entities, so callers see the trimmed paths
     * afterwards. Both paths must be non-empty, since their last character is read.
     */
    public static boolean judgeGoNewAct(WebUrlEntity oldWebUrlEntity, WebUrlEntity newWebUrlEntity) {
        boolean goNewAct = true;
        String newPath = newWebUrlEntity.getPathUrl();
        String oldPath = oldWebUrlEntity.getPathUrl();
        if (newPath.charAt(newPath.length() - 1) == '/') {
            newPath = newPath.substring(0, newPath.length() - 1);
            newWebUrlEntity.setPathUrl(newPath);
        }
        if (oldPath.charAt(oldPath.length() - 1) == '/') {
            oldPath = oldPath.substring(0, oldPath.length() - 1);
            oldWebUrlEntity.setPathUrl(oldPath);
        }
        // The block is skipped only when one path is the other plus /index: old /a/b and new
        // /a/b/index gives false on both sides, so goNewAct stays true.
        if (newPath.length() == oldPath.length()
                || (newPath.length() < oldPath.length() ? !(newPath + "/index").equals(oldPath) : !(oldPath + "/index").equals(newPath))) {
            //白名单
            String[][] url = new String[][]{
                    {"https://m.webportal.example/sys/reno/from",
                            "https://m.webportal.example/sys/reno",
                            "https://m.webportal.example/sys/reno/cases"},
                    {"https://m.webportal.example/products",
                            "https://m.webportal.example"},
                    {"https://m.webportal.example/sys/tech",
                            "https://m.webportal.example/sys/tech/cases",
                            "https://m.webportal.example/sys/tech/from"},
                    {"https://m.webportal.example/home/qa/qacomment",
                            "https://m.webportal.example/home/qa"},
                    {"https://m.webportal.example/match/games",
                            "https://m.webportal.example/match/active"},
                    {"https://m.webportal.example/active/games",
                            "https://m.webportal.example/active"}
            };
            // Equal entities keep true; otherwise the result is false unless both trimmed paths
            // appear in the same group of the list above.
            if (!oldWebUrlEntity.equals(newWebUrlEntity)) {
                goNewAct = false;
                for (int i = 0; i < url.length; i++) {
                    List<String> list = Arrays.asList(url[i]);
                    if (list.contains(oldPath) && list.contains(newPath)) {
                        return true;
                    }
                }
            }
        }
        return goNewAct;
    }

    @Subscribe(tags = {
            @Tag("wxpay")
    })
    public void wxBack(String type) {
        // The value 1 reports success to the page, and any other value reports failure; type must
        // not be null.
        if (type.equals("1")) {
            webView.loadUrl("javascript:appPayCallBack(1)");
        } else {
            webView.loadUrl("javascript:appPayCallBack(0)");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resizing for the soft keyboard keeps the page's input fields visible while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so the work is posted to the
     * UI thread before any view is touched.
     */
    public class JavaInterface {

        @JavascriptInterface
        public void beginMexx(final String shareJson) {
            NormalWebViewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String actiontype = GsonUtil.getInstance().getValue(shareJson, "actiontype");
                    // When the JSON has no actiontype, the message is treated as a share request.
                    if (actiontype == null || actiontype.equals("shareRequest")) {
                        shareObj = GsonUtil.getInstance().json2Bean(shareJson, ShareObj.class);
                        toolbarImg1.setVisibility(View.VISIBLE);
                        toolbarImg1.setImageResource(R.mipmap.share);
                        // The listener reads the field when the icon is tapped, so a later share
                        // request replaces what gets shared.
                        toolbarImg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (shareObj != null) {
                                    ShareSdkUtils.showShare(shareObj);
                                }
                            }
                        });
                    } else if (actiontype.equals("recruitmentRequest")) {
                        String id = GsonUtil.getInstance().getValue(shareJson, "id");
                        Intent intent = new Intent();
                        intent.putExtra("id", id);
                        // The id travels to the details screen under the extra key id.
                        gotoActivty(new TalentsDetailActivity(), intent);
                    } else if (actiontype.equals("AliPay")) {
                        GsonUtil.getInstance().getValue(shareJson, "callBack");
                        String data = GsonUtil.getInstance().getValue(shareJson, "data");
                        // info is read from the JSON nested under data and is the only value
                        // passed to PayUtils.
                        String info = GsonUtil.getInstance().getValue(data, "info");
                        PayUtils payUtils = new PayUtils(new PayListener() {
                            @Override
                            public void success() {
                                // Success and failure call the page with 1 and 0, the same
                                // contract wxBack uses.
                                webView.loadUrl("javascript:appPayCallBack(1)");
                            }

                            @Override
                            public void fail() {
                                webView.loadUrl("javascript:appPayCallBack(0)");
                            }
                        });
                        payUtils.pay(NormalWebViewActivity.this, info);
                    } else if (actiontype == null || actiontype.equals("WechatPay")) {
                        GsonUtil.getInstance().getValue(shareJson, "callBack");
                        String data = GsonUtil.getInstance().getValue(shareJson, "data");
                        // The data JSON is mapped onto WxPayBean; no result is handled here, and
                        // wxBack reports results tagged wxpay to the page.
                        WxPayBean wxPayBean = GsonUtil.getInstance().json2Bean(data, WxPayBean.class);
                        WxPay wxPay = new WxPay(NormalWebViewActivity.this);
                        wxPay.bean = wxPayBean;
                        wxPay.startPay(NormalWebViewActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void loginBack() {
        // Reloads the stored page after login, building a fresh entity from its URL without
        // replacing mWebUrlEntity.
        WebUrlEntity webUrlEntity = new WebUrlEntity(mWebUrlEntity.getWebUrl());
        webView.loadUrl(webUrlEntity.getWebUrl());
    }
}
