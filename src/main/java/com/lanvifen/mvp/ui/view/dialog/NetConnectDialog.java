/*
 * Shows the dialog_net_connect layout in a dialog that turns off cancelling, both by the back key
 * and by touches outside it.
 */
package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;

import com.lanvifen.internetcafesheadlines.R;

public class NetConnectDialog extends BaseDialog {


    public NetConnectDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_net_connect;
    }

    @Override
    protected void startInit() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }
}
