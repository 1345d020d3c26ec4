// A plain stand-in for ShareSDK's Platform (the service is not rebuilt for this project): a sign-in completes at
// once, on the main thread, with a stable local identity for the platform (id "<name>-local-user").
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.tencent.qq.QQ;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; in ShareSDK, SSOSetting(true) makes authorization skip the installed client
     * app and use web authorization instead.
     */
    public void SSOSetting(boolean disabled) {
    }

    public void removeAccount() {
        db.set(null, null, null, null);
    }

    public void removeAccount(boolean removeCookie) {
        removeAccount();
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    private void signIn(final int action) {
        String id = name.toLowerCase() + "-local-user";
        String icon = "http://avatar.local.example/" + id + ".png";
        db.set(id, name + " local user", icon, "m");
        final HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", db.getUserName());
        if (QQ.NAME.equals(name)) {
            res.put("figureurl_qq_2", icon);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
