/*
 * Static UI helpers that open screens with intents (a full-size image viewer, a web view, UCrop
 * cropping), build a loading dialog, run a verification-code countdown on a TextView with RxJava,
 * and call a no-argument method by reflection. The reflection pair shares the static methodName,
 * so setMethodName must run before runMethod, which reads whatever name was stored last.
 */
package com.lanvifen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.lanvifen.mvp.ui.activity.base.ImageActivity;
import com.lanvifen.mvp.ui.activity.base.NormalWebViewActivity;
import com.lanvifen.mvp.ui.view.TabPageIndicator;
import com.lanvifen.mvp.ui.view.dialog.LoadingDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UITools {

    public static void setTabPagerIndicator(TabPageIndicator indicator) {
    }

    /**
     * The dialog is built on the activity ActUtil reports as top, so it belongs to whichever
     * screen is in front at call time, not to a caller-chosen context.
     */
    public static LoadingDialog createLoadDialog(String content) {
        LoadingDialog loadingDialog = new LoadingDialog(ActUtil.getInstance().getTopActivity());
        loadingDialog.setContent(content);
        return loadingDialog;
    }

    public static void toBigImage(Context context, String path) {
        Intent intent = new Intent(context, ImageActivity.class);
        // Type "0" with a single "image" extra is what sets this overload apart from the list form
        // below, where the caller supplies the type.
        intent.setType("0");
        intent.putExtra("image", path);
        context.startActivity(intent);
    }

    public static void toBigImage(Activity context, String type, int position, List<String> images, boolean isDelete) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("position", position);
        // The cast needs the runtime list to be Serializable, such as an ArrayList; any other List
        // type throws ClassCastException here.
        intent.putExtra("into_path", (Serializable) images);
        intent.putExtra("delete", isDelete);
        intent.setType(type);
        // Only the deletable viewer is started for a result, under request code 291, so the
        // calling activity's onActivityResult can match the reply by that code.
        if (isDelete) {
            context.startActivityForResult(intent, 291);
        } else {
            context.startActivity(intent);
        }
    }

    public static void gotoWebView(String title, Context context, String url, String type) {
        Intent intent = new Intent(context, NormalWebViewActivity.class);
        intent.putExtra("webtitle", title);
        intent.putExtra("weburl", url);
        // The title and URL use literal keys while the type uses NormalWebViewActivity.TYPE; all
        // three must match the keys that activity reads.
        intent.putExtra(NormalWebViewActivity.TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Written by setMethodName and read by runMethod; each runMethod call uses the last name
     * stored.
     */
    public static String methodName = "";

    public static void runMethod(Class cInstance, Object mInstance) {
        try {
            // getDeclaredMethod finds only a no-argument method declared directly in cInstance,
            // not an inherited one; setAccessible lets private methods run, and every failure is
            // only printed.
            Method method = cInstance.getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(mInstance);

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static void setMethodName(int level) {
        // Index 0 of this trace is setMethodName itself, so level 1 stores its caller's name and
        // level 2 the caller's caller.
        StackTraceElement[] stackElements = new Throwable().getStackTrace(); // 当前线程的堆栈信息
        methodName = stackElements[level].getMethodName();
    }

    public static Subscription getCode(final TextView tvCode, final long time) {
        // For time = 60: interval emits 0, 1, 2 and so on, map turns them into 60, 59 and onward,
        // and take(61) stops after 0, so the label counts from 60s down to 0s and then completes.
        Observable<Long> take = Observable.interval(0, 1, TimeUnit.SECONDS)                //每隔1秒发射一个long型数字
                .subscribeOn(Schedulers.newThread())            //在新线程中执行
                .observeOn(AndroidSchedulers.mainThread())                                //在UI线程中处理
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return time - aLong;
                    }
                })
                .take((int) (time + 1));                                                    //设置次数
        // Unsubscribing the returned Subscription ends the countdown without onCompleted, so the
        // last number stays shown and clickability is left unchanged.
        return take
                .subscribe(new Subscriber<Long>() {
                    //当Observable每次发送数据的时候，就会调用observer的onNext方法
                    @Override
                    public void onNext(Long aLong) {
                        tvCode.setText(aLong + "s");
                    }

                    //当Observable正常发送数据完成后，就会回调observer的onCompleted方法
                    @Override
                    public void onCompleted() {
                        tvCode.setText("获取验证码");
                        tvCode.setClickable(true);
                    }

                    //当Observable发送过程中抛出异常时，就会回调observer的onError方法
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public static void cropImage(final Activity context, String soursePath, File targetFile) {
        UCrop.Options options = new UCrop.Options();
        options.setStatusBarColor(ContextCompat.getColor(context, com.lanvifen.internetcafesheadlines.R.color.colorPrimaryDark));
        options.setToolbarColor(ContextCompat.getColor(context, com.lanvifen.internetcafesheadlines.R.color.colorPrimaryDark));
        options.setToolbarTitle("图片裁剪");
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(70);
        options.setFreeStyleCropEnabled(true);
        // The result is a square 1:1 JPEG at quality 70, at most 500 by 500 pixels, written to
        // targetFile; start(context) opens UCrop's screen for a result, so the caller gets it in
        // onActivityResult.
        UCrop.of(Uri.fromFile(new File(soursePath)), Uri.fromFile(targetFile))
                .withAspectRatio(1, 1)
                .withMaxResultSize(500, 500)
                .withOptions(options)
                .start(context);
    }

}
