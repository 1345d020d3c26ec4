/*
 * Hosts a WebView whose title and URL come from intent extras, and lets its pages pick an image
 * through a gallery, crop it, and get the file back. A page's file request stores its callback,
 * then opens the album with SELECT_PIC_BY_TACK_PHOTO. onActivityResult crops the first picked path
 * into picFile and, on the crop result, hands that file to whichever callback is waiting. The
 * chrome client also shows fullscreen video in frameLayout in landscape. initWebView must run
 * before the lifecycle overrides, since they use webView directly.
 */
package com.lanvifen.mvp.ui.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.FileUtil;
import com.lanvifen.utils.UITools;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.List;

public abstract class BaseWebViewActivity extends BaseActivity {
    /**
     * Only one of the two callbacks is normally set: the Uri[] form comes from onShowFileChooser,
     * the single Uri form from the openFileChooser methods.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ValueCallback<Uri> mUploadMessage;
    public static final String WEBTTITLE = "webtitle";
    public static final String WEBURL = "weburl";
    private FrameLayout mFrameLayout;
    /**
     * Written when the album result arrives and read when the crop result arrives, so it links the
     * two steps.
     */
    private File picFile;
    protected WebView webView;
    protected String url;
    protected String title;

    /**
     * Needs a layout holding frameLayout; a missing title extra becomes an empty string, while url
     * is only stored for the subclass.
     */
    protected void initWebView(@IdRes int resId) {
        title = getIntent().getStringExtra(WEBTTITLE);
        url = getIntent().getStringExtra(WEBURL);
        title = TextUtils.isEmpty(title) ? "" : title;
        webView = findViewById(resId);
        mFrameLayout = findViewById(R.id.frameLayout);
        AndroidUtil.webviewRegister(webView);
        initTitle();
    }


    protected void initTitle() {
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The toolbar shows the page's own title each time one is reported, not the title
                // extra.
                initToolBar(new ToolbarBuilder().setTitle(title));
            }

            // These openFileChooser methods carry no @Override; older WebViews call them by name,
            // so their signatures must stay exactly as they are.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                //调用相册选择
                Album.startAlbum(BaseWebViewActivity.this, SELECT_PIC_BY_TACK_PHOTO, 1);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                //调用相册选择
                Album.startAlbum(BaseWebViewActivity.this, SELECT_PIC_BY_TACK_PHOTO, 1);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                //调用相册选择
                Album.startAlbum(BaseWebViewActivity.this, SELECT_PIC_BY_TACK_PHOTO, 1);
                // Returning true tells the WebView that the callback will be answered later, here
                // from onActivityResult.
                return true;
            }

            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A second custom view while one is showing is refused at once through its own
                // callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                } else {
                    mCustomView = view;
                    mFrameLayout.addView(mCustomView);
                    mCustomViewCallback = callback;
                    // The page is hidden and landscape forced; onConfigurationChanged then adds
                    // the fullscreen flag.
                    webView.setVisibility(View.GONE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }


            @Override
            public void onHideCustomView() {

                // The page is made visible before the null check, so it returns even when no
                // custom view is held.
                webView.setVisibility(View.VISIBLE);
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                mFrameLayout.removeView(mCustomView);
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape turns fullscreen on and portrait turns it off, each clearing the opposite flag
        // first so the two never stay set together.
        switch (newConfig.orientation) {

            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);


                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);


                break;

            default:

                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the WebView follows the activity's lifecycle.
        webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After destroy the WebView must not be used again.
        webView.destroy();
    }


    /**
     * Request code of the album picks started above.
     */
    public static final int SELECT_PIC_BY_TACK_PHOTO = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Only the first picked path is used; the crop writes to a new file named by the current
        // time in milliseconds.
        if (requestCode == SELECT_PIC_BY_TACK_PHOTO && resultCode == RESULT_OK) {
            List<String> path = Album.parseResult(intent);
            picFile = FileUtil.getCropFile(this, System.currentTimeMillis() + ".jpg");
            UITools.cropImage(this, path.get(0), picFile);
        }
        // The crop result must follow the album step, since it reads the picFile set there. The
        // Uri[] callback is checked first. Each callback is nulled after one answer so it is never
        // answered twice.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (mUploadCallbackAboveL != null) {
                Uri[] uris = new Uri[1];
                uris[0] = Uri.fromFile(picFile);
                mUploadCallbackAboveL.onReceiveValue(uris);
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(Uri.fromFile(picFile));
                mUploadMessage = null;
            } else {
                // A crop with no waiting callback has nowhere to deliver its file, so the user is
                // told instead.
                Toast.makeText(BaseWebViewActivity.this, "无法获取数据", Toast.LENGTH_LONG).show();
            }
        }
        // A cancelled pick or crop answers the page with no file, so that its next upload asks again.
        if (resultCode != RESULT_OK && (requestCode == SELECT_PIC_BY_TACK_PHOTO || requestCode == UCrop.REQUEST_CROP)) {
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
        }
    }


}
