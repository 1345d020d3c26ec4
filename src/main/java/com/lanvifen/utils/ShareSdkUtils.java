package com.lanvifen.utils;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ShareObj;
import com.lanvifen.mvp.model.impl.AddLookTimeModelImpl;

import java.util.HashMap;

/**
 * Opens the ShareSDK share sheet for a ShareObj over the top activity: title and text from the
 * object, its url as the link of every platform, its image as the picture.
 */
public class ShareSdkUtils {

    public static void showShare(ShareObj shareObj) {
        showShare(shareObj, null);
    }

    /**
     * With an article id, a completed share is counted on /app/homes/statistics (type "2" =
     * article, type1 "2" = share; opening an article counts type1 "1").
     */
    public static void showShare(ShareObj shareObj, final String id) {
        Activity activity = ActUtil.getInstance().getTopActivity();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(shareObj.getTitle());
        oks.setTitleUrl(shareObj.getUrl());
        oks.setText(shareObj.getContent());
        oks.setImageUrl(shareObj.getImage());
        oks.setUrl(shareObj.getUrl());
        oks.setSite(activity.getString(R.string.app_name));
        oks.setSiteUrl(shareObj.getUrl());
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (id != null) {
                    new AddLookTimeModelImpl().addTime(new OnHttpResListener() {
                        @Override
                        public void doFailure(String data, String info, int status, int what) {
                        }

                        @Override
                        public void doSuccess(String data, String info, int status, int what) {
                        }

                        @Override
                        public void otherError(int what, Throwable exception) {
                        }

                        @Override
                        public void noInternet() {
                        }
                    }, "2", id, "2");
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.show(activity);
    }
}
