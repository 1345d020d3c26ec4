/*
 * Builds one NoHttp POST from the Builder's settings, queues it on SingleRequestQueen under its
 * what id, and turns the outcome into exactly one listener callback. sendPost first checks the
 * network, then adds the non-null params and the File entries, applies the cache mode, logs the
 * request, shows the dialog if asked, and enqueues. The response callbacks and cancel share the
 * canceled flag: once it is set, onSucceed and onFailed return at once, but onFinish still
 * dismisses the dialog. RxSendPost starts the request immediately, not on subscription, and its
 * Subscription is the only route to cancel.
 */
package com.lanvifen.httpRequest;

import com.lanvifen.mvp.ui.view.dialog.LoadingDialog;
import com.lanvifen.utils.AppUtil;
import com.lanvifen.utils.GlobleContext;
import com.lanvifen.utils.LogUtil;
import com.lanvifen.utils.UITools;
import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Sends one POST (form fields, multipart when files are given) through NoHttp and hands the answer's
 * envelope {"status":..,"info":..,"data":{..}} to the listener: doSuccess(data, info, status, what)
 * for status 200, doFailure(...) for any other status, otherError(what, e) for a failed request or
 * an unreadable body, noInternet() when there is no network. data is the JSON text of "data" ("" if
 * absent). A loading dialog shows while the request runs unless isShowDialog(false).
 */
public class HttpSender {
    /**
     * Queue key, also handed back unchanged to doSuccess, doFailure and otherError; noInternet
     * gets no id.
     */
    private int what;
    private String requestUrl;
    private String requestName;
    private Map<String, String> requestParams;
    private Map<String, Object> fileMap;
    private CacheMode cacheMode;
    private boolean showDialog;
    private OnHttpResListener onHttpResListener;

    /**
     * Stays null when sendPost stops at the network check, so cancel must test it before
     * cancelling.
     */
    private Request<String> request;
    /**
     * Non-null only between show and dismissDialog; dismissDialog resets it so a second dismiss
     * does nothing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Volatile so a write from cancel, on whatever thread unsubscribes, is seen by the response
     * callbacks running on another thread.
     */
    private volatile boolean canceled;

    private HttpSender(Builder builder) {
        what = builder.what;
        requestUrl = builder.requestUrl;
        requestName = builder.requestName;
        requestParams = builder.requestParams;
        fileMap = builder.fileMap;
        cacheMode = builder.cacheMode;
        showDialog = builder.showDialog;
        onHttpResListener = builder.onHttpResListener;
    }

    /**
     * Sends the request; unsubscribing the returned Subscription cancels it, and the listener then
     * hears nothing more.
     */
    public Subscription RxSendPost() {
        sendPost();
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                cancel();
            }
        });
    }

    /**
     * onHttpResListener is called without a null check, so build must have been given one; with no
     * network only noInternet fires and nothing is queued or shown.
     */
    public void sendPost() {
        if (!AppUtil.isNetworkAvailable(GlobleContext.getInstance().getApplicationContext())) {
            onHttpResListener.noInternet();
            return;
        }
        request = NoHttp.createStringRequest(requestUrl, RequestMethod.POST);
        if (requestParams != null) {
            for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                // Null values are dropped, not sent as empty: {"page":"1","key":null} posts only
                // page.
                if (entry.getValue() != null) {
                    request.add(entry.getKey(), entry.getValue());
                }
            }
        }
        if (fileMap != null) {
            // Only File values reach the request; any other value type in the map is skipped
            // without notice.
            for (Map.Entry<String, Object> entry : fileMap.entrySet()) {
                // A File that is not on the device (a kept remote picture in edit mode) is left out
                // of the upload by NoHttp.
                if (entry.getValue() instanceof File) {
                    request.add(entry.getKey(), new FileBinary((File) entry.getValue()));
                }
            }
        }
        // Null leaves the request on NoHttp's default cache mode.
        if (cacheMode != null) {
            request.setCacheMode(cacheMode);
        }
        // Logged under requestName; the params map prints through its toString, and the file map
        // is not logged.
        LogUtil.i(requestName, requestUrl + " " + requestParams);
        // Shown before the request is queued, so onFinish or cancel always finds the dialog to
        // dismiss.
        if (showDialog) {
            loadingDialog = UITools.createLoadDialog("加载中...");
            loadingDialog.show();
        }
        // The listener gets HttpSender.this.what, the builder's id, not the callback parameter of
        // the same name.
        SingleRequestQueen.getInstance().add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                // A response that arrives after cancel is dropped, so the listener hears nothing
                // for a cancelled request.
                if (canceled) {
                    return;
                }
                LogUtil.i(requestName, response.get());
                int status;
                String info;
                String data;
                try {
                    // A body that is not a JSON object, or that has no numeric status, throws here
                    // and goes to otherError. Missing or JSON-null info and data become "". An
                    // object data becomes its JSON text, e.g.
                    // {"status":200,"info":"ok","data":{"id":1}} gives data "{"id":1}", info "ok".
                    JSONObject object = new JSONObject(response.get());
                    status = object.getInt("status");
                    info = object.isNull("info") ? "" : object.getString("info");
                    data = object.isNull("data") ? "" : object.get("data").toString();
                } catch (JSONException e) {
                    onHttpResListener.otherError(HttpSender.this.what, e);
                    return;
                }
                // Only exactly 200 counts as success; 0 or 401, for example, go to doFailure with
                // whatever data and info came back.
                if (status == 200) {
                    onHttpResListener.doSuccess(data, info, status, HttpSender.this.what);
                } else {
                    onHttpResListener.doFailure(data, info, status, HttpSender.this.what);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                if (canceled) {
                    return;
                }
                // Passes NoHttp's exception for the failed request; the listener decides what to
                // show.
                onHttpResListener.otherError(HttpSender.this.what, response.getException());
            }

            // Runs after either result, even a cancelled one, so the dialog never outlives the
            // request.
            @Override
            public void onFinish(int what) {
                dismissDialog();
            }
        });
    }

    /**
     * The flag is set first so a callback that lands during the cancel is already dropped; the
     * dialog closes now instead of waiting for onFinish.
     */
    private void cancel() {
        canceled = true;
        if (request != null) {
            request.cancel();
        }
        dismissDialog();
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static class Builder {
        private int what;
        private String requestUrl;
        private String requestName;
        private Map<String, String> requestParams;
        private Map<String, Object> fileMap;
        private CacheMode cacheMode;
        /**
         * The loading dialog shows unless isShowDialog(false) is called.
         */
        private boolean showDialog = true;
        private OnHttpResListener onHttpResListener;

        public Builder setWhat(int what) {
            this.what = what;
            return this;
        }

        public Builder setRequestUrl(String requestUrl) {
            this.requestUrl = requestUrl;
            return this;
        }

        /**
         * A description for the log only.
         */
        public Builder setRequestName(String requestName) {
            this.requestName = requestName;
            return this;
        }

        public Builder setRequestParams(Map<String, String> requestParams) {
            this.requestParams = requestParams;
            return this;
        }

        /**
         * Files to upload, File values under their form names (e.g. "path[0]").
         */
        public Builder setFileMap(Map<String, Object> fileMap) {
            this.fileMap = fileMap;
            return this;
        }

        public Builder setCacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        public Builder isShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public Builder setOnHttpListener(OnHttpResListener onHttpResListener) {
            this.onHttpResListener = onHttpResListener;
            return this;
        }

        /**
         * No field is checked here; a missing URL or listener only fails when sendPost runs.
         */
        public HttpSender build() {
            return new HttpSender(this);
        }
    }
}
