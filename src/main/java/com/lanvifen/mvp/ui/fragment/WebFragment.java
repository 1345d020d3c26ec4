/*
 * Hosts a WebView that opens a fixed start address, takes the toolbar title from each page title,
 * and reloads that start address on pull-to-refresh. Link clicks are routed three ways: one path
 * opens login, links that NormalWebViewActivity.judgeGoNewAct approves load in place, and the rest
 * open in a separate web screen. Page script calls beginMexx on the "androidobj" bridge with a
 * JSON string. That call either opens a recruitment detail screen or turns on a toolbar share
 * button. The refresh spinner is stopped when a page finishes or any kind of load error is
 * reported.
 */
package com.lanvifen.mvp.ui.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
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

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ShareObj;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.WebUrlEntity;
import com.lanvifen.mvp.ui.activity.base.NormalWebViewActivity;
import com.lanvifen.mvp.ui.activity.interaction.TalentsDetailActivity;
import com.lanvifen.mvp.ui.fragment.base.BaseFragment;
import com.lanvifen.mvp.ui.view.WebViewScroll;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.ShareSdkUtils;

public class WebFragment extends BaseFragment {


    WebView webView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar_img1)
    ImageView toolbarImg1;
    public WebUrlEntity mWebUrlEntity;
    private ShareObj shareObj;

    @Override
    public int getLayoutId() {
        return R.layout.activity_normalweb;
    }

    @Override
    public void initViews(View view) {
        webView = (WebView) findViewById(R.id.webView);
        ((WebViewScroll) webView).setSwipeRefreshLayout(swipeRefreshLayout);
        // The share icon stays hidden until a page sends a share request through beginMexx.
        toolbarImg1.setVisibility(View.GONE);
        AndroidUtil.webviewRegister(webView);
        // Page script reaches beginMexx through this name, as androidobj.beginMexx(json).
        webView.addJavascriptInterface(new JavaInterface(), "androidobj");
        mWebUrlEntity = new WebUrlEntity("https://m.app.example/products");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each new page title rebuilds the toolbar without a back button.
                initToolBar(new ToolbarBuilder().setTitle(title).setShowBack(false));
            }

        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebUrlEntity webUrlEntity = new WebUrlEntity(url);
                // The path must match exactly; getPath is checked for null first so URLs without a
                // path fall through to the routing below.
                if (webUrlEntity.getPath() != null && webUrlEntity.getPath().equals("/home/welcome/index")) {
                    gotoLogin();
                } else {
                    if (NormalWebViewActivity.judgeGoNewAct(mWebUrlEntity, webUrlEntity)) {
                        // The default implementation returns false, letting this WebView load the
                        // URL itself.
                        return super.shouldOverrideUrlLoading(view, webUrlEntity.getWebUrl());
                    } else {
                        gotoWebView("", webUrlEntity.getWebUrl(), "类原生网页");
                    }
                }

                // Returning true stops the WebView from loading the URL here, since it was sent to
                // login or another screen.
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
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
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // The default WebViewClient cancels the load on an SSL error, so the page stops
                // and only the spinner needs resetting.
                super.onReceivedSslError(webView, handler, error);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        webView.loadUrl(mWebUrlEntity.getWebUrl());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh always reloads the start address, not whichever page is
                // currently shown.
                webView.loadUrl(mWebUrlEntity.getWebUrl());
            }
        });
    }

    public class JavaInterface {
        @JavascriptInterface
        public void beginMexx(final String str) {
            // JavascriptInterface methods run off the main thread, so the view and screen changes
            // are posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String id;
                    String actiontype = GsonUtil.getInstance().getValue(str, "actiontype");
                    // a missing action type is treated as a share request
                    if (actiontype != null && !actiontype.equals("shareRequest")) {
                        // Action types other than the share request and "recruitmentRequest" are
                        // ignored.
                        if (actiontype.equals("recruitmentRequest")) {
                            id = GsonUtil.getInstance().getValue(str, "id");
                            Intent intent = new Intent();
                            intent.putExtra("id", id);
                            gotoActivty(new TalentsDetailActivity(), intent);
                        }
                    } else {
                        // Each share request replaces shareObj, and the click listener reads the
                        // field when clicked, so the latest payload is shared; a null parse result
                        // makes the click do nothing.
                        shareObj = GsonUtil.getInstance().json2Bean(str, ShareObj.class);
                        toolbarImg1.setVisibility(View.VISIBLE);
                        toolbarImg1.setImageResource(R.mipmap.share);
                        toolbarImg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (shareObj != null) {
                                    ShareSdkUtils.showShare(shareObj);
                                }
                            }
                        });
                    }
                }
            });
        }
    }
}
