package com.lanvifen.mvp.view.base;

/**
 * 功能:view基类接口
 */
public interface BaseView {
    /**
     * Called when a request ends without its normal result (failure info, error text, no network)
     * and with "ondestroy" when the presenter is destroyed, so the screen can stop waiting.
     */
    void questFinsh(String msg);
}
