/*
 * Handles the WeChat result intent by handing it to the SDK, which calls onResp. Only pay
 * responses are posted on RxBus; any other response type just closes the screen.
 */
package com.lanvifen.internetcafesheadlines.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.hwangjr.rxbus.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p>文件描述：微信支付结果回调，结果以 RxBus 的 "wxpay" 发给网页（"1" 成功，"0" 失败或取消）<p>
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API object is created again on each create and is bound to WxPay.APP_ID, so results
        // for another app id are not handled here.
        api = WXAPIFactory.createWXAPI(this, WxPay.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            RxBus.get().post("wxpay", resp.errCode == BaseResp.ErrCode.ERR_OK ? "1" : "0");
        }
        // Runs for every response type, so this screen never stays open after a result.
        finish();
    }
}
