/*
 * Startup screen that decides where the app goes first and refreshes its launch advertisement. If
 * a saved advertisement entry parses and its image file exists, the image is shown with a
 * per-second countdown on the skip label; otherwise routing starts at once. Routing goes through
 * the handler: message 0 opens MainActivity when no uid or token is saved, or calls relogin, which
 * opens MainActivity on success or after a 2-second delay on any failure. Every launch also calls
 * getAdvertise, which downloads the current image so a later launch can show it. Tapping the image
 * opens a web view, and routing waits until that screen returns.
 */
package com.lanvifen.mvp.ui.activity.mainAct;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bumptech.glide.Glide;
import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.AdvertisePageEntity;
import com.lanvifen.mvp.entity.LoginInfoEntity;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.utils.FileUtil;
import com.lanvifen.utils.GlobleContext;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.SaveUtil;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.CacheMode;

import java.io.File;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity {


    @BindView(R.id.iv_welcome_pic)
    ImageView welcome;
    @BindView(R.id.viewpager_guid)
    ViewPager viewpager;
    @BindView(R.id.btn_ok)
    Button btn;
    @BindView(R.id.iv_advertise)
    ImageView ivAdvertise;
    @BindView(R.id.tv_ignore)
    TextView tvIgnore;
    @BindView(R.id.layout_advertise)
    FrameLayout layoutAdvertise;
    @BindView(R.id.relativelayout)
    RelativeLayout relativelayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        init();
    }

    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    // 0: relogin if credentials are saved, otherwise open main; 1: open main; 2: load advertisement
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 is the only route that checks saved credentials; an empty uid or
                    // token skips the network login and goes straight to MainActivity.
                    if (TextUtils.isEmpty(SaveUtil.getInstance().getString("uid")) ||
                            TextUtils.isEmpty(SaveUtil.getInstance().getString("token"))) {
                        gotoActivty(new MainActivity());
                        finish();
                    } else {
                        relogin();
                    }
                    break;
                case 1:
                    gotoActivty(new MainActivity());
                    finish();
                    break;
                case 2:
                    getAdvertise();
                    break;
            }
        }
    };

    /**
     * onPause clears this flag and onResume sets it, so jumpWhenCanClick runs from onResume only
     * when the flag is still true on entry.
     */
    public boolean canJumpImmediately = false;


    /**
     * With the flag already set, this schedules message 0 three seconds later; otherwise it only
     * sets the flag, so a second call is what schedules the route.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }

        canJumpImmediately = true;
    }

    void init() {
        changeView();
    }

    private AdvertisePageEntity advertisePageEntityOld;

    private void changeView() {
        viewpager.setVisibility(View.GONE);
        welcome.setVisibility(View.VISIBLE);


        // This JSON is written only by getAdvertise after a finished download, so it describes an
        // advertisement fetched on an earlier launch.
        String advertise = SaveUtil.getInstance().getString("advertise");
        if (TextUtils.isEmpty(advertise)) {
            handler.sendEmptyMessageDelayed(0, 0);
        } else {
            advertisePageEntityOld = GsonUtil.getInstance().json2Bean(advertise, AdvertisePageEntity.class);
            // The file name must match the one getAdvertise downloads to: a path ending in ".gif"
            // maps to "advertise.gif", any other path to "advertise.jpg".
            File file = new File(FileUtil.getAdvertiseIamgePath(this), advertisePageEntityOld.getPath().endsWith(".gif") ?
                    advertistName + ".gif" : advertistName + ".jpg");
            // The ad layout and countdown are used only when the image file is already on disk; a
            // missing file routes immediately, as if no advertisement were saved.
            if (file.exists()) {
                Glide.with(this).load(file.getPath()).into(ivAdvertise);
                viewpager.setVisibility(View.GONE);
                welcome.setVisibility(View.GONE);
                layoutAdvertise.setVisibility(View.VISIBLE);
                // The countdown owns the later routing; its completion sends message 0 unless the
                // web view is open.
                subscription = advertiseChangeSecond(advertisePageEntityOld.getSecond());
            } else {
                handler.sendEmptyMessageDelayed(0, 0);
            }
        }
        // Runs on every launch, even while an ad is showing, so a newly published advertisement
        // reaches the next launch.
        getAdvertise();
    }

    public void relogin() {
        getBaseMapWithUid();
        // Posts baseMap, as filled by getBaseMapWithUid, with network-only caching, so a cached
        // reply can't stand in for a fresh login check.
        new HttpSender.Builder().setRequestUrl("https://www.appserver.example/app/welcome/automatic").setRequestName("检查登录").
                setRequestParams(baseMap).setCacheMode(CacheMode.ONLY_REQUEST_NETWORK).setWhat(837).
                isShowDialog(false).setOnHttpListener(new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String info, int status, int what) {
                LoginInfoEntity loginInfoEntity = GsonUtil.getInstance().json2Bean(data, LoginInfoEntity.class);
                // Ties push delivery to the returned uid; the callback only logs the response
                // code.
                JPushInterface.setAlias(WelcomeActivity.this, loginInfoEntity.getUid(), new TagAliasCallback() {
                    @Override
                    public void gotResult(int responseCode, String alias, Set<String> tags) {
                        log(responseCode + "");
                    }
                });
                SaveUtil.getInstance().saveLoginInfo(loginInfoEntity);
                String loginType = SaveUtil.getInstance().getString("loginType");
                String loginPlatform = SaveUtil.getInstance().getString("loginPlatform");
                // Only a saved loginType of "thirdLogin" passes the saved platform to the
                // analytics sign-in; any other or empty type signs in with the uid alone.
                if (!TextUtils.isEmpty(loginType) && loginType.equals("thirdLogin")) {
                    MobclickAgent.onProfileSignIn(loginPlatform, loginInfoEntity.getUid());
                } else {
                    MobclickAgent.onProfileSignIn(loginInfoEntity.getUid());
                }
                gotoActivty(new MainActivity());
                finish();
            }

            @Override
            public void doFailure(String data, String info, int status, int what) {
                // Failures send message 1, not 0, so MainActivity opens without a second
                // credential check that would call relogin again.
                handler.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void otherError(int what, Throwable exception) {
                handler.sendEmptyMessageDelayed(1, 2000);
            }

            @Override
            public void noInternet() {
                handler.sendEmptyMessageDelayed(1, 2000);
            }
        }).build().sendPost();
    }

    public void getAdvertise() {
        getBaseMapWithUid();
        // Adds a fixed "hairstylist" value of "1" to the shared parameter map before posting.
        baseMap.put("hairstylist", "1");
        new HttpSender.Builder().setRequestUrl("https://www.appserver.example/app/user/advertisement").setRequestName("广告页").
                setRequestParams(baseMap).setWhat(837).
                isShowDialog(false).setOnHttpListener(new OnHttpResListener() {
            @Override
            public void doSuccess(final String data, String info, int status, int what) {
                final AdvertisePageEntity advertisePageEntity = GsonUtil.getInstance().json2Bean(data, AdvertisePageEntity.class);
                // An empty path means no current advertisement; removing the saved entry makes the
                // next launch route at once.
                if (TextUtils.isEmpty(advertisePageEntity.getPath())) {
                    SaveUtil.getInstance().remove("advertise");
                } else {
                    // Saves into the advertisement image folder under the same fixed name that
                    // changeView looks up, so each new download replaces the previous image.
                    DownloadRequest downloadRequest = NoHttp.createDownloadRequest(advertisePageEntity.getPath(), FileUtil.getAdvertiseIamgePath(GlobleContext.getInstance()
                            .getApplicationContext()).getPath(), advertisePageEntity.getPath().endsWith(".gif") ?
                            advertistName + ".gif" : advertistName + ".jpg", false,
                            true);
                    NoHttp.getDownloadQueueInstance().add(0, downloadRequest, new DownloadListener() {
                        @Override
                        public void onDownloadError(int what, Exception exception) {

                        }

                        @Override
                        public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

                        }

                        @Override
                        public void onProgress(int what, int progress, long fileCount) {

                        }

                        @Override
                        public void onFinish(int what, String filePath) {
                            // Saving the entry only here keeps a failed or cancelled download from
                            // replacing the previous entry.
                            SaveUtil.getInstance().saveString("advertise", GsonUtil.getInstance().toJson(advertisePageEntity));
                        }

                        @Override
                        public void onCancel(int what) {

                        }
                    });
                }

            }

            @Override
            public void doFailure(String data, String info, int status, int what) {

            }

            @Override
            public void otherError(int what, Throwable exception) {

            }

            @Override
            public void noInternet() {

            }
        }).build().sendPost();
    }


    /**
     * Shared base file name for the downloaded image; only the extension varies between ".gif" and
     * ".jpg".
     */
    public static String advertistName = "advertise";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Clears delayed routing messages, such as the 2-second retries from relogin, so they
        // can't open MainActivity after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    @OnClick({R.id.iv_advertise, R.id.tv_ignore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_advertise:
                isGotoWeb = true;
                // The image is clickable only when changeView showed the ad layout, which happens
                // only after advertisePageEntityOld was parsed.
                gotoWebView("", advertisePageEntityOld.getLinks(), "启动页广告");
                break;
            case R.id.tv_ignore:
                // Stopping the countdown first keeps its onCompleted from sending a second message
                // 0 after the skip.
                if (subscription != null) {
                    subscription.unsubscribe();
                }
                handler.sendEmptyMessage(0);
                break;
        }
    }

    private Subscription subscription;
    private boolean isAdvertiseFinish;
    private boolean isGotoWeb;

    Subscription advertiseChangeSecond(final int time) {
        // interval emits 0, 1, 2 and so on, starting immediately and once per second; map turns
        // each into the seconds left. For time 3, take(4) yields 3, 2, 1, 0 over about three
        // seconds, then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).
                observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return time - aLong;
            }
        }).take(time + 1).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
                // Records completion so onActivityResult can route if the countdown ended while
                // the web view was open.
                isAdvertiseFinish = true;
                if (!isGotoWeb) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                tvIgnore.setText("(" + aLong + "s) 跳过");
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair clears isGotoWeb. If the countdown already
        // finished, routing starts here; if not, its own completion routes later.
        if (requestCode == 291) {
            if (resultCode == 4369) {
                isGotoWeb = false;
                if (isAdvertiseFinish) {
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }
}
