/*
 * Base listener that turns request errors and a missing connection into toast messages, leaving
 * doSuccess and doFailure for each subclass to handle.
 */
package com.lanvifen.httpRequest;

import com.lanvifen.utils.LogUtil;
import com.lanvifen.utils.ToastUtil;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.net.ProtocolException;

import org.json.JSONException;

public abstract class ImOnHttpListener implements OnHttpResListener{
    @Override
    public void otherError(int what, Throwable exception) {

        exception.getMessage();

        LogUtil.i("11111111111111111111111111111111");
        // The branches are tested in order and only the first match shows a toast.
        // NotFoundCacheError and any type not listed produce no toast at all, and both ParseError
        // and JSONException show the same data-format message.
        if (exception instanceof NetworkError) {// 网络不好
            ToastUtil.show("网络状况不佳");
        } else if (exception instanceof TimeoutError) {// 请求超时
            ToastUtil.show("请求超时");
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            ToastUtil.show("找不到服务器了");
        } else if (exception instanceof URLError) {// URL是错的
            ToastUtil.show("地址错误");
        } else if (exception instanceof NotFoundCacheError) {
            // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
        } else if (exception instanceof ProtocolException) {
            ToastUtil.show("ProtocolException");
        } else if (exception instanceof ParseError||exception instanceof JSONException) {
            ToastUtil.show("数据格式错误");
        }
    }

    @Override
    public void noInternet() {
        ToastUtil.show("无网络");
    }
}
