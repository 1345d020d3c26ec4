/*
 * Shared presenter base that holds the typed view and turns network callbacks into view and toast
 * feedback. Subclasses start requests through their models, passing themselves as the
 * OnHttpResListener, and override doSuccess to route results by the request code in what. Failures
 * other than status 502, thrown errors and a missing network end in mView.questFinsh with a
 * message. The unSub helpers release RxJava subscriptions from the subclasses' onDestroy.
 */
package com.lanvifen.mvp.presenter.Base;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.lanvifen.httpRequest.OnHttpResListener;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.view.base.BaseView;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.AppUtil;
import com.lanvifen.utils.GlobleContext;
import com.lanvifen.utils.LogUtil;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ToastUtil;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.net.ProtocolException;

import org.json.JSONException;

import rx.Subscription;

/**
 * 功能:presenter基类实现类
 */

public class BasePresenterImpl<T extends BaseView> implements BasePresenter, OnHttpResListener {

    /**
     * Set by attachView or directly by a subclass constructor; every callback below dereferences
     * it, so it must be set before any request completes.
     */
    protected T mView;


    @Override
    public void onCreate() {
    }

    @Override
    public void attachView(@NonNull BaseView view) {
        // The cast is unchecked under erasure, so a view of the wrong type only fails when a
        // subclass later calls a T-specific method on it.
        mView = (T) view;
    }


    @Override
    public void onDestroy() {

        // The view is told to finish with either a fixed marker string or a no-network message,
        // depending on connectivity at teardown; subclasses call this before releasing their
        // subscriptions.
        if (AppUtil.isNetworkAvailable(GlobleContext.getInstance()
                .getApplicationContext())) {

            mView.questFinsh("ondestroy");
        } else {

            mView.questFinsh("无网络,请检查网络连接");
        }

    }


    @Override
    public void doSuccess(String data, String info, int status, int what) {

    }

    /**
     * When false, doFailure skips the toast of the server's info text; the status handling below
     * still runs.
     */
    protected boolean isFileToast = true;

    @Override
    public void doFailure(String data, String info, int status, int what) {
        if (isFileToast) ToastUtil.show(info);
        // Status 502 logs the user out: saved login info is cleared, the login screen is started
        // from the current top activity, and questFinsh is not called on the view.
        if (status == 502) {
            //用户未登录
            SaveUtil.getInstance().clearLoginInfo();
            Intent intent = new Intent(ActUtil.getInstance().getTopActivity(),
                    LoginActivity.class);
            ActUtil.getInstance().getTopActivity().startActivity(intent);
            // Runs only after the login intent has been launched; the top activity is then looked
            // up again and finished.
            ActUtil.getInstance().killAllActivity(new LoginActivity());
            ActUtil.getInstance().getTopActivity().finish();
        } else {
            mView.questFinsh(info);
        }
    }

    @Override
    public void otherError(int what, Throwable exception) {
        // The raw message is only logged; the user sees a fixed text chosen by exception type,
        // with the generic text kept for any type not matched below.
        String error = exception.getMessage();

        LogUtil.i(error);

        String msg = "网络或请求错误";
        // Checks run in order and the first match wins; NotFoundCacheError maps to the same text
        // as the default, and ParseError and JSONException share one text.
        if (exception instanceof NetworkError) {
            msg = "网络状况不佳";
        } else if (exception instanceof TimeoutError) {
            msg = "请求超时";
        } else if (exception instanceof UnKnownHostError) {
            msg = "找不到服务器了";
        } else if (exception instanceof URLError) {
            msg = "请求地址错误";
        } else if (exception instanceof NotFoundCacheError) {
            msg = "网络或请求错误";
        } else if (exception instanceof ProtocolException) {
            msg = "网络状况不佳";
        } else if (exception instanceof ParseError || exception instanceof JSONException) {
            msg = "数据格式错误";
        }

        ToastUtil.show(msg);


        // The view receives the same text that was just toasted.
        mView.questFinsh(msg);
    }

    @Override
    public void noInternet() {

        mView.questFinsh("无网络,请检查网络");
        ToastUtil.show("无网络,请检查网络");
    }


    /**
     * Accepts null and unsubscribes only a still-active subscription, so repeated calls or
     * finished requests cause nothing further.
     */
    protected void unSub(Subscription subscription) {
        if (subscription != null) {
            if (!subscription.isUnsubscribed())
                subscription.unsubscribe();
        }
    }

    /**
     * A null array, an empty array and null elements are all skipped; each remaining active
     * subscription is unsubscribed.
     */
    protected void unSub(Subscription... subscription) {
        if (subscription != null) {
            if (subscription.length > 0) {
                for (Subscription subscription1 : subscription) {
                    if (subscription1 != null) {
                        if (!subscription1.isUnsubscribed())
                            subscription1.unsubscribe();
                    }
                }
            }
        }
    }
}
