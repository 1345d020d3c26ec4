// A plain stand-in for JPush's JPushInterface (the push service is not rebuilt for this project): no pushes
// arrive; setting an alias always succeeds, answering the callback with 0 on the main thread.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class JPushInterface {

    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "init (stand-in, no push service)");
        }
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (debugMode) {
            Log.d("JPush", "alias " + alias);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, alias, null);
                }
            }
        });
    }
}
