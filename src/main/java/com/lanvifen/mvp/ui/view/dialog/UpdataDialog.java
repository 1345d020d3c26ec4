package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;

/**
 * New-version dialog: the description of the release, "update now" on the left and "later" on the
 * right. A forced update hides the right button and the dialog stays open after the left one.
 */
public class UpdataDialog extends BaseDialog {
    @BindView(R.id.tv_updata_content)
    TextView tvContent;
    @BindView(R.id.tv_updata_left)
    TextView tvLeft;
    @BindView(R.id.tv_updata_right)
    TextView tvRight;
    @BindView(R.id.updata_line)
    View line;
    private ClickListener clickListener;

    public UpdataDialog(Activity context, ClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_updata;
    }

    @Override
    protected void startInit() {
        setShowLoaction(Loction.CENTER);
        setWindow(40, 0, 40, 0);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the right button gone (forced update) there is no way around the update,
                // so the dialog is left open.
                if (tvRight.getVisibility() == View.VISIBLE) {
                    dismiss();
                }
                if (clickListener != null) {
                    clickListener.onLeftClick();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) {
                    clickListener.onRightClick();
                }
            }
        });
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setRightGone() {
        tvRight.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }

    public interface ClickListener {
        void onLeftClick();

        void onRightClick();
    }
}
