package com.lanvifen.alipay;

/**
 * Result of PayUtils.pay, delivered on the main thread.
 */
public interface PayListener {
    void success();

    void fail();
}
