/*
 * Screen for replacing the stored phone number. It checks the input fields, asks the presenter to
 * send a verification code to the current number, and then submits the change. The presenter
 * answers through getCode with a countdown length, which drives a timer on the send label that is
 * held as a Subscription. questFinsh makes that label clickable again. A successful change clears
 * the local login, stores the new number under "mobile" and closes the screen, and onDestroy
 * unsubscribes any running countdown.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.ChangeMobileModelImpl;
import com.lanvifen.mvp.presenter.impl.ChangeMobilePresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.view.ChangeMobileView;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ToastUtil;
import com.lanvifen.utils.UITools;

import rx.Subscription;

public class BindMobileActivity extends BaseActivity<ChangeMobilePresenterImpl> implements ChangeMobileView {


    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_new_mobile)
    EditText etNewMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("绑定手机"));

        // The presenter is created and attached here, before any click can reach it, so it can
        // deliver getCode, changeMobile and questFinsh back to this screen.
        mPresenter = new ChangeMobilePresenterImpl(new ChangeMobileModelImpl());
        mPresenter.attachView(this);
    }

    @OnClick({R.id.btn_submit, R.id.tv_send})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Fields are checked in order: current number, new number, code. Only the first
                // empty one is reported, and the request is sent only when all three are filled.
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                } else if (TextUtils.isEmpty(etNewMobile.getText().toString())) {
                    ToastUtil.show("请输入新手机号");
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtil.show("请输入验证码");
                } else {
                    // Argument order is new number, then current number, then code, not the order
                    // the fields are checked in.
                    mPresenter.changeMobile(etNewMobile.getText().toString(), etMobile.getText().toString(), etCode.getText().toString());
                }
                break;
            case R.id.tv_send:
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                } else {
                    // The label is disabled before the request so repeated taps cannot queue
                    // several code requests. questFinsh is what makes it clickable again.
                    tvSend.setClickable(false);
                    mPresenter.getCode(etMobile.getText().toString());
                }
                break;
        }
    }

    /**
     * Countdown returned by UITools.getCode. It stays null until the first code response arrives,
     * which is why onDestroy checks it.
     */
    private Subscription code;
    private CodeEntity codeEntity;

    @Override
    public void getCode(CodeEntity codeEntity) {
        this.codeEntity = codeEntity;
        // getSecond() supplies the countdown length that UITools.getCode runs on the send label.
        code = UITools.getCode(tvSend, codeEntity.getSecond());
    }

    @Override
    public void changeMobile() {
        // Clears the local login first, then records the new number under the "mobile" key, then
        // closes the screen.
        SaveUtil.getInstance().exitLogin();
        SaveUtil.getInstance().saveString("mobile", etNewMobile.getText().toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stays null when no code was ever requested. Otherwise unsubscribing stops the countdown
        // from updating tvSend after the screen is destroyed.
        if (code != null) {
            code.unsubscribe();
        }
    }

    @Override
    public void questFinsh(String msg) {
        tvSend.setClickable(true);
    }
}
