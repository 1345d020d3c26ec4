package com.lanvifen.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an Alipay order string with the Alipay SDK. The SDK call blocks, so it runs on its own
 * thread; the listener hears on the main thread success for resultStatus "9000" and fail for
 * every other answer, including an SDK that throws.
 */
public class PayUtils {
    private static final String PAY_SUCCESS = "9000";
    private PayListener payListener;

    public PayUtils(PayListener payListener) {
        this.payListener = payListener;
    }

    public void pay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean paid;
                try {
                    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    paid = result != null && PAY_SUCCESS.equals(result.get("resultStatus"));
                } catch (Throwable e) {
                    paid = false;
                }
                final boolean isPaid = paid;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isPaid) {
                            payListener.success();
                        } else {
                            payListener.fail();
                        }
                    }
                });
            }
        }).start();
    }
}
