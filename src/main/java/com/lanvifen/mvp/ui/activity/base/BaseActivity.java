/*
 * Acts as the shared base for activities. It sets up the layout, view binding and presenter
 * lifecycle, and builds the toolbar from a ToolbarBuilder. It also shows or hides fragments inside
 * a container, and starts other activities with request code 291 when a result is wanted. onCreate
 * calls getLayoutId and then initView, and it calls the presenter's onCreate only if initView
 * assigned mPresenter. A login check sends the user to LoginActivity. When that returns with its
 * RESULT_CODE, loginBack hands this class and instance to UITools.runMethod. Back presses on
 * MainActivity need a second press within 2000 ms to exit.
 */
package com.lanvifen.mvp.ui.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.presenter.Base.BasePresenter;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.ui.activity.mainAct.MainActivity;
import com.lanvifen.mvp.ui.fragment.base.BaseFragment;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.LogUtil;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ToastUtil;
import com.lanvifen.utils.UITools;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity<T extends BasePresenter> extends CheckPermissionActivity implements View.OnClickListener {
    private TextView mToolbarTitle;
    private TextView mToolbarSubTitle;
    private ImageView mToolbarRightImg1;
    private ImageView mToolbarRightImg2;
    /**
     * Container view id for showFrl. While it stays 0, showFrl does nothing.
     */
    protected int fragmentId = 0;
    private Toolbar mToolbar;
    /**
     * Set by subclasses in initView. onCreate and onDestroy forward lifecycle calls to it only
     * when it is non-null.
     */
    protected T mPresenter;
    protected List<BaseFragment> list_frl;
    protected BaseActivity activity;
    /**
     * Replaced with a new map on every getBaseMap or getBaseMapWithUid call.
     */
    protected Map<String, String> baseMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.i("cecece" + this.getClass().getName());

        // The content view is set before ButterKnife.bind and initView, so bound fields and
        // findViewById calls see the inflated layout.
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity = this;
        ActUtil.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initView();
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    protected abstract int getLayoutId();

    protected abstract void initView();


    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, and the activity is then dropped from
        // ActUtil's tracking.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
        ActUtil.getInstance().killActivity(this);
    }

    /**
     * Index of the fragment shown last by showFrl. It starts at 1, and getCurrentFrl reads it.
     */
    private int cuurent = 1;

    protected void addFragment(BaseFragment fragment) {
        if (list_frl == null)
            list_frl = new ArrayList<BaseFragment>();
        list_frl.add(fragment);
    }

    protected void showFrl(int i) {
        if (fragmentId == 0) {
            return;
        }
        // Skips the work only when the target fragment is already the current one and the current
        // index is not 1. While the index is still 1, the transaction always runs.
        if (!(cuurent != 1 && getCurrentFrl() == list_frl.get(i))) {
            FragmentManager manage = this.getSupportFragmentManager();
            FragmentTransaction transaction = manage.beginTransaction();

            Fragment frl = (Fragment) list_frl.get(i);
            // A fragment that is already added only gets onResume. Any other fragment is added to
            // the fragmentId container in the outer transaction.
            if (frl.isAdded()) {
                frl.onResume();
            } else {
                transaction.add(fragmentId, frl);
            }
            /**
             * hide all other fragments.
             */
            for (int k = 0; k < list_frl.size(); k++) {
                Fragment fragment = list_frl.get(k);
                // Each fragment gets its own transaction. The target fragment is shown and every
                // other one is hidden, and all of these are committed before the outer add
                // transaction.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                if (i == k) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
                ft.commit();
            }
            transaction.commit();
            cuurent = i;
        }
    }

    protected BaseFragment getCurrentFrl() {
        return list_frl.get(cuurent);
    }

    protected void initToolBar(ToolbarBuilder builder) {
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mToolbarSubTitle = findViewById(R.id.toolbar_subtitle);

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
        }

        if (mToolbarTitle != null) {
            mToolbarTitle.setText(getTitle());
            // The custom title view replaces the action bar's built-in title. This needs the
            // toolbar, because setSupportActionBar has already run.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // A non-empty builder title requires toolbar_title in the layout. The subtitle likewise
        // requires toolbar_subtitle, and any click on it goes through onClick to clickRightTv.
        if (!TextUtils.isEmpty(builder.getTitle())) {
            mToolbarTitle.setText(builder.getTitle());
        }
        if (!TextUtils.isEmpty(builder.getSubTitle())) {
            mToolbarSubTitle.setVisibility(View.VISIBLE);
            mToolbarSubTitle.setText(builder.getSubTitle());
            mToolbarSubTitle.setOnClickListener(this);
        }
        // A resource id of 0 means no icon. A non-zero id requires toolbar_img1 in the layout, and
        // its click goes through onClick to clickRightIv.
        if (builder.getmRightImg1() != 0) {
            mToolbarRightImg1 = findViewById(R.id.toolbar_img1);
            mToolbarRightImg1.setVisibility(View.VISIBLE);
            mToolbarRightImg1.setImageResource(builder.getmRightImg1());
            mToolbarRightImg1.setOnClickListener(this);
        }

        if (builder.getmRightImg2() != 0) {
            mToolbarRightImg2 = findViewById(R.id.toolbar_img2);
            mToolbarRightImg2.setVisibility(View.VISIBLE);
            mToolbarRightImg2.setImageResource(builder.getmRightImg2());
            mToolbarRightImg2.setOnClickListener(this);
        }

        if (builder.isShowBack()) {
            showBack();
        }

        // A colour of 0 leaves the toolbar background unchanged.
        if (builder.getmToolbarBackColor() != 0) {
            mToolbar.setBackgroundColor(builder.getmToolbarBackColor());
        }

        if (!builder.isTitleShow()) {
            mToolbarTitle.setVisibility(View.GONE);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    protected TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    protected TextView getSubTitle() {
        return mToolbarSubTitle;
    }

    protected ImageView getRightIv1() {
        return mToolbarRightImg1;
    }

    protected Toolbar getToolbar() {
        return findViewById(R.id.toolbar);
    }

    private void showBack() {
        // The back arrow only calls onBackPressed, so it goes through the video and MainActivity
        // double-press handling below.
        getToolbar().setNavigationIcon(R.mipmap.icon_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void gotoActivty(Intent intent) {
        gotoActivty(intent, false);
    }

    public void gotoActivty(Intent intent, boolean isBack) {
        if (isBack) {
            // Request code 291 is the one that onActivityResult here, and in subclasses, checks.
            startActivityForResult(intent, 291);
        } else {
            startActivity(intent);
        }
    }

    protected void gotoActivty(BaseActivity activity) {
        gotoActivty(activity, null);
    }

    public void gotoActivty(BaseActivity activity, Intent intent) {
        gotoActivty(activity, intent, false);
    }

    /**
     * The BaseActivity argument is used only for its class, which is set on the given intent or on
     * a new one. The other gotoActivty overloads delegate here with a null intent or isBack false.
     */
    protected void gotoActivty(BaseActivity activity, Intent intent, boolean isBack) {
        if (intent == null) {
            intent = new Intent(this, activity.getClass());
        } else {
            intent.setClass(this, activity.getClass());
        }
        if (isBack) {
            startActivityForResult(intent, 291);
        } else {
            startActivity(intent);
        }
    }

    protected void gotoWebView(String title, String url, String type) {
        Intent intent = new Intent();
        intent.putExtra("webtitle", title);
        intent.putExtra("weburl", url);
        intent.putExtra(NormalWebViewActivity.TYPE, type);
        // The web view screen is always started for result with request code 291.
        gotoActivty(new NormalWebViewActivity(), intent, true);
    }

    @Override
    public void finish() {
        super.finish();
        AndroidUtil.HideSoftInput(this, false);
    }

    public void toast(String content) {
        ToastUtil.show(this, content);
    }

    public void log(String content) {
        log("info", content);
    }

    public void log(String tag, String conent) {
        LogUtil.i(tag, conent);
    }

    /**
     * 点击右侧ImageView按钮事件的处理
     */
    protected void clickRightIv() {

    }

    /**
     * 点击右侧ImageView按钮事件的处理
     */
    protected void clickRightIv2() {

    }

    /**
     * 点击右侧文字事件的处理
     */
    protected void clickRightTv() {

    }

    /**
     * 预留的Toolbar右侧按钮的监听事件，请根据具体需求实现该方法
     *
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // Routes clicks on the toolbar views to the hooks above. Subclasses that override onClick
        // call super so these ids keep working.
        switch (v.getId()) {
            case R.id.toolbar_img1:
                clickRightIv();
                break;
            case R.id.toolbar_img2:
                clickRightIv2();
                break;
            case R.id.toolbar_subtitle:
                clickRightTv();
                break;
            default:
                break;
        }
    }

    protected Map getBaseMap() {
        baseMap = new HashMap<String, String>();
        return baseMap;
    }

    protected Map getBaseMapWithUid() {
        baseMap = new HashMap<String, String>();
        // Reads uid and token from SaveUtil. A missing value is put into the map as whatever
        // getString returns.
        baseMap.put("uid", SaveUtil.getInstance().getString("uid"));
        baseMap.put("token", SaveUtil.getInstance().getString("token"));
        return baseMap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, and both are keyed by the concrete class
        // name.
        MobclickAgent.onPageStart(this.getClass().getName());//手动统计页面
        MobclickAgent.onResume(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // An active video player consumes the back press first.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        if (activity.getClass().equals(new MainActivity().getClass())) {
            // On MainActivity the first press shows a toast and stores the time. A press at 1500
            // ms later exits the app, while one at 2500 ms later only shows the toast again and
            // restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                MobclickAgent.onKillProcess(BaseActivity.this);
                ActUtil.getInstance().AppExit(this);

            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());//手动统计页面
        MobclickAgent.onPause(this);
        // Every video is released whenever any activity pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    public boolean uidTokenExists() {
        // Sets UITools.methodName, which is logged. Then a missing uid or token opens login and
        // returns false.
        UITools.setMethodName(2);

        log("cece" + UITools.methodName);
        if (TextUtils.isEmpty(SaveUtil.getInstance().getString("uid")) || TextUtils.isEmpty(SaveUtil.getInstance().getString("token"))) {
            gotoLogin();
            return false;
        } else return true;
    }


    protected void gotoLogin() {
        toast("您尚未登录,请先登录");
        Intent intent = new Intent();
        // Passes false under "successtomain" and starts LoginActivity for result with request 291,
        // so its RESULT_CODE reaches onActivityResult.
        intent.putExtra("successtomain", false);
        gotoActivty(new LoginActivity(), intent, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from login with LoginActivity.RESULT_CODE on request 291 calls loginBack.
        // Other results are left to subclasses.
        if (requestCode == 291 && resultCode == LoginActivity.RESULT_CODE) {
            loginBack();
        }
    }

    protected void loginBack() {
        // Hands this activity's class and instance to UITools.runMethod after a successful login
        // return.
        UITools.runMethod(this.getClass(), this);
    }
}
