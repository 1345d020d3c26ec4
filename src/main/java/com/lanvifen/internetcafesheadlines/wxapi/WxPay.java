/*
 * Starts a WeChat payment from order data the caller has put in the public bean field. The
 * constructor creates and registers the WeChat API client. startPay checks that WeChat is
 * installed and that the bean has a prepay ID. It then copies the bean's fields into one reused
 * PayReq and sends it, or shows a toast when either check fails.
 */
package com.lanvifen.internetcafesheadlines.wxapi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvifen.utils.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>文件描述：微信支付<p>
 */
public class WxPay {
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    IWXAPI msgApi;
    PayReq req;
    public WxPayBean bean;
    public WxPay(Context context) {
        msgApi = WXAPIFactory.createWXAPI(context, APP_ID,false);
        req = new PayReq();
        msgApi.registerApp(APP_ID);
    }
    public void startPay(Activity con) {
      boolean isApp=  msgApi.isWXAppInstalled();
        if (isApp) {
            // A null bean or an empty prepay ID is treated as a failed order submission.
            if(bean!=null&&!TextUtils.isEmpty(bean.getPrepayid())){
                req.appId=bean.getAppid();
                req.partnerId=bean.getPartnerid();
                req.prepayId=bean.getPrepayid();
                req.packageValue = bean.getPackages();
                req.nonceStr=bean.getNoncestr();
                req.timeStamp=bean.getTimestamp();
                // extData is a fixed string sent with every request.
                req.extData= "app data"; // optional
                req.sign =bean.getSign();
                msgApi.sendReq(req);

            }else {
                Toast.makeText(con, "订单提交失败", Toast.LENGTH_LONG).show();
            }
        }else {
            ToastUtil.show("您还没有安装微信，请先安装微信客户端");
        }
    }
}
