/*
 * Collects a name and a mobile number in a dialog and hands both strings to the
 * OnApplySubmitListener given to the constructor. startInit wires the submit view. A tap checks
 * the two fields in order, shows a toast prompt and stops at the first empty one, and otherwise
 * passes the text on and dismisses the dialog.
 */
package com.lanvifen.mvp.ui.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnApplySubmitListener;
import com.lanvifen.utils.ToastUtil;

public class ApplyDialog extends BaseDialog {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private OnApplySubmitListener onApplySubmitListener;

    public ApplyDialog(Activity context, OnApplySubmitListener onApplySubmitListener) {
        super(context);
        this.onApplySubmitListener = onApplySubmitListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_apply;
    }

    @Override
    protected void startInit() {
        setShowLoaction(Loction.CENTER);
        setWindow(20, 0, 20, 0);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only tests for zero length, so a field holding just spaces
                // passes this check.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.show(context, "请输入真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.show(context, "请输入手机号码");
                    return;
                }
                // The listener runs before dismiss, with the text read fresh from each field; it
                // is not null-checked here, so the constructor must get a non-null one.
                onApplySubmitListener.onSubmit(etName.getText().toString(), etMobile.getText().toString());
                dismiss();
            }
        });
    }
}
