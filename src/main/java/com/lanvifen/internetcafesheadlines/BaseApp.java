/*
 * Sets up the app's third-party services when Android creates the Application, before any activity
 * runs. In order, it sets up the HTTP client, a global context holder, sharing, push, analytics
 * and ad settings.
 */
package com.lanvifen.internetcafesheadlines;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AppActivity;
import com.lanvifen.utils.AppUtil;
import com.lanvifen.utils.GlobleContext;
import com.umeng.analytics.MobclickAgent;
import com.yolanda.nohttp.NoHttp;

public class BaseApp extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        AppUtil.isApkDebugable(this);
        NoHttp.initialize(this);
        GlobleContext.init(this);
        ShareSDK.initSDK(this);
        //初始化极光推送
        JPushInterface.setDebugMode(true);
        // Debug mode is set before init so that it applies from the start.
        JPushInterface.init(this);
        //设置用户信息加密
        MobclickAgent.enableEncrypt(true);
        // Turns off the analytics SDK's automatic activity-duration tracking.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY",
                "wangkatoutiao", MobclickAgent.EScenarioType.E_UM_NORMAL));
        // Gives the ad SDK's own activity a red action bar.
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
        AdSettings.setSupportHttps(true);
    }
}
