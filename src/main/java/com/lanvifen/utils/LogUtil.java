package com.lanvifen.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "info";

    public static void i(String msg) {
        i(TAG, msg);
    }

    /**
     * A null message (e.g. an exception without one) is logged as "null".
     */
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
