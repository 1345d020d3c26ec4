/*
 * Activity that hosts a WebView showing the bundled page mini.html and exposes a JavaScript bridge
 * named androidobj. The page calls beginMexx with a JSON string, which starts a WeChat or Alipay
 * payment depending on its actiontype. The toolbar title follows the page title, and wxBack
 * receives "wxpay" events from RxBus.
 */
package com.lanvifen.mvp.ui.activity.home;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvifen.alipay.PayListener;
import com.lanvifen.alipay.PayUtils;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.internetcafesheadlines.wxapi.WxPay;
import com.lanvifen.internetcafesheadlines.wxapi.WxPayBean;
import com.lanvifen.mvp.entity.ShareObj;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GsonUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

/**
 * @Description: 新闻详情webview，所有支付的跳转界面
 */
public class NewsItemWebView extends BaseActivity {


    @BindView(R.id.toolbar_img1)
    ImageView toolbarImg1;
    @BindView(R.id.webView)
    WebView webView;
    private ShareObj shareObj;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normalweb;
    }

    @Override
    protected void initView() {
        AndroidUtil.webviewRegister(webView);
        url = "file:///android_asset/mini.html";
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar is rebuilt each time the page reports a title.
                initToolBar(new ToolbarBuilder().setTitle(title));
                super.onReceivedTitle(view, title);
            }
        });
        // The bridge is registered before loadUrl, so the page can see androidobj when it loads.
        webView.addJavascriptInterface(new JavaInterface(), "androidobj");
        webView.loadUrl(url);
    }


    /**
     * RxBus subscriber for events tagged "wxpay", which carry a String code.
     */
    @Subscribe(
            tags = {@Tag("wxpay")}
    )
    public void wxBack(String code) {//微信支付回调
        if (code.equals("1")) {
        }
    }

    public class JavaInterface {
        @JavascriptInterface
        public void beginMexx(final String shareJson) {
            // Bridge calls arrive on a WebView background thread, so the payment work is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "WechatPay" parses data into a WxPayBean and starts WxPay. A null actiontype
                    // or "AliPay" goes to the else branch and uses Alipay. Any other value does
                    // nothing.
                    String actiontype = GsonUtil.getInstance().getValue(shareJson, "actiontype");
                    if (actiontype != null && (!actiontype.equals("AliPay"))) {
                        if (actiontype == null || (actiontype.equals("WechatPay"))) {
                            GsonUtil.getInstance().getValue(shareJson, "callBack");
                            String data = GsonUtil.getInstance().getValue(shareJson, "data");
                            WxPayBean wxPayBean = GsonUtil.getInstance().json2Bean(data, WxPayBean.class);
                            WxPay pay = new WxPay(NewsItemWebView.this);
                            pay.bean = wxPayBean;
                            pay.startPay(NewsItemWebView.this);
                        }
                    } else {
                        GsonUtil.getInstance().getValue(shareJson, "callBack");
                        String data = GsonUtil.getInstance().getValue(shareJson, "data");
                        // The Alipay order string is the info field nested inside the JSON of the
                        // data field.
                        String payinfo = GsonUtil.getInstance().getValue(data, "info");
                        new PayUtils(new PayListener() {
                            @Override
                            public void success() {
                            }

                            @Override
                            public void fail() {
                            }
                        }).pay(NewsItemWebView.this, payinfo);
                    }
                }
            });
        }
    }
}
