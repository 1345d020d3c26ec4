package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;

/**
 * Small centred spinner with an optional line of text, shown while a request runs. Back closes
 * it, an outside tap does not.
 */
public class LoadingDialog extends BaseDialog {
    @BindView(R.id.tv_loading_content)
    TextView tvContent;

    public LoadingDialog(Activity context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void startInit() {
        setShowLoaction(Loction.CENTER);
        setCanceledOnTouchOutside(false);
    }

    /**
     * An empty text hides the label and leaves the spinner alone.
     */
    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
    }
}
