/*
 * Wraps one AMap location client as a lazily built singleton. Each location request arms a 10 s
 * timeout on the main looper, and the first of the fix, the timeout, a failure or a stop answers
 * the stored listener once and clears it. answer is the only place the listener is called. A
 * second startLocation before an answer replaces the listener, so only the latest caller is
 * answered. After destroyLocation, the next startLocation builds a new client.
 */
package com.lanvifen.utils;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvifen.mvp.callback.OnLocationListener;

/**
 * One-shot locating through the AMap client. Every startLocation gets exactly one answer on the
 * main thread: the location, or null when locating failed, timed out, could not start or was
 * stopped first. destroyLocation drops a pending answer.
 */
public class LocationUtils {
    /**
     * The timeout guard in milliseconds; the network timeout below is 2 s shorter.
     */
    private static final long TIME_OUT = 10000;
    private static LocationUtils instance;
    private AMapLocationClient client;
    private OnLocationListener listener;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fires only if nothing else answered first; answer removes it again, so it never runs after
     * an answer.
     */
    private Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            answer(null);
        }
    };

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils();
                }
            }
        }
        return instance;
    }

    public void startLocation(OnLocationListener onLocationListener) {
        listener = onLocationListener;
        // Removed before it is posted, so a repeated call restarts the 10 s window instead of
        // leaving two timeouts queued.
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, TIME_OUT);
        try {
            if (client == null) {
                client = new AMapLocationClient(GlobleContext.getInstance().getApplicationContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true);
                // 8000 ms, so the client's own network wait ends before the 10 s guard and its
                // failure can arrive as a real result.
                option.setHttpTimeOut(TIME_OUT - 2000);
                client.setLocationOption(option);
                client.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(final AMapLocation aMapLocation) {
                        // Posted to the main looper, so the listener and the listener field are
                        // only touched on the main thread, whatever thread delivers the fix.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // An error code of 0 is a fix; any other code, or a null location,
                                // is answered as null.
                                answer(aMapLocation != null && aMapLocation.getErrorCode() == 0 ? aMapLocation : null);
                            }
                        });
                    }
                });
            }
            client.startLocation();
        } catch (Throwable e) {
            LogUtil.i("location", String.valueOf(e));
            handler.removeCallbacks(timeOut);
            handler.post(timeOut);
        }
    }

    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
        // Answers null only while a request is pending; with no listener, stopping just halts the
        // client.
        if (listener != null) {
            handler.removeCallbacks(timeOut);
            handler.post(timeOut);
        }
    }

    public void destroyLocation() {
        handler.removeCallbacks(timeOut);
        // Once the listener is cleared, an already queued fix or timeout reaches answer with no
        // listener and does nothing.
        listener = null;
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    private void answer(AMapLocation location) {
        handler.removeCallbacks(timeOut);
        OnLocationListener onLocationListener = listener;
        // The listener is cleared before it is called, so a startLocation made from inside the
        // callback keeps its new listener.
        listener = null;
        if (onLocationListener != null) {
            onLocationListener.getLocation(location);
        }
    }
}
