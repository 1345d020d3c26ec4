/*
 * Centred confirm dialog with a title, a message and two buttons whose texts are set through
 * chained setters that each return the same dialog. startInit places it in the centre and wires
 * both buttons, and setIsCancel decides whether back and outside taps also close it.
 */
package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;

/**
 * Two-button prompt with a title and a message. Either button closes the dialog first and then
 * tells the listener.
 */
public class EditDialog extends BaseDialog {
    @BindView(R.id.tv_edit_title)
    TextView tvTitle;
    @BindView(R.id.tv_edit_content)
    TextView tvContent;
    @BindView(R.id.tv_edit_left)
    TextView tvLeft;
    @BindView(R.id.tv_edit_right)
    TextView tvRight;
    /**
     * May be null; then both buttons only close the dialog.
     */
    private OnEditListener onEditListener;

    public EditDialog(Activity context, OnEditListener onEditListener) {
        super(context);
        this.onEditListener = onEditListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_edit;
    }

    @Override
    protected void startInit() {
        setShowLoaction(Loction.CENTER);
        setWindow(40, 0, 40, 0);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The null check lets the dialog be used as a plain notice with no listener.
                if (onEditListener != null) {
                    onEditListener.onClickLeft();
                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onEditListener != null) {
                    onEditListener.onClickRight();
                }
            }
        });
    }

    /**
     * Each setter writes into a bound view, so it must run after the views are bound or the field
     * is still null.
     */
    public EditDialog setShowTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public EditDialog setShowContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public EditDialog setLeft(String left) {
        tvLeft.setText(left);
        return this;
    }

    public EditDialog setRight(String right) {
        tvRight.setText(right);
        return this;
    }

    /**
     * false keeps the dialog open on back and on an outside tap, so only the buttons close it.
     */
    public EditDialog setIsCancel(boolean isCancel) {
        setCancelable(isCancel);
        setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public interface OnEditListener {
        void onClickLeft();

        void onClickRight();
    }
}
