/*
 * Lets a user who signed in through a third-party account attach a phone number to it, taking the
 * platform type, user id, name and icon from the launching Intent. Tapping send checks the number,
 * disables the button and asks the presenter for a code; getCode then runs a countdown on that
 * button, and questFinsh makes it tappable again. Submitting passes the Intent extras plus the
 * typed number and code to the presenter's bind call. Its success arrives in getLoginInfo, which
 * registers the push alias, stores the number and moves on to MainActivity.
 */
package com.lanvifen.mvp.ui.activity.mainAct;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.entity.LoginInfoEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.model.impl.BindModelImpl;
import com.lanvifen.mvp.presenter.impl.BindPresentImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.view.BindView;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ToastUtil;
import com.lanvifen.utils.UITools;

import java.util.Set;

import rx.Subscription;

public class BindThirdActivity extends BaseActivity<BindPresentImpl> implements BindView {
    @butterknife.BindView(R.id.et_mobile)
    EditText etMobile;
    @butterknife.BindView(R.id.et_code)
    EditText etCode;
    @butterknife.BindView(R.id.tv_send)
    TextView tvSend;
    /**
     * Countdown subscription returned by UITools.getCode, kept so onDestroy can unsubscribe it
     * when the screen goes away.
     */
    private Subscription code;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bind_mobile;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("绑定手机号"));
        // The presenter is built and attached before any click, since onClick and every callback
        // go through mPresenter.
        mPresenter = new BindPresentImpl(new BindModelImpl());
        mPresenter.attachView(this);
    }

    @Override
    public void getLoginInfo(LoginInfoEntity loginInfoEntity) {
        JPushInterface.setAlias(this, loginInfoEntity.getUid(), new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                log(responseCode + "");
            }
        });
        // Saved under the same "mobile" key that LoginActivity reads to prefill its phone field.
        SaveUtil.getInstance().saveString("mobile", etMobile.getText().toString());
        ActUtil.getInstance().killAllActivity(new BindThirdActivity());
        gotoActivty(new MainActivity());
        finish();
    }

    @OnClick({R.id.btn_submit, R.id.tv_send})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                // These four extras are the ones LoginActivity.toBind puts on the Intent; any that
                // is missing reaches the presenter as null.
                mPresenter.bind(getIntent().getStringExtra("type"),
                        getIntent().getStringExtra("usid"),
                        getIntent().getStringExtra("name"),
                        getIntent().getStringExtra("icon"),
                        etMobile.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tv_send:
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                // Blocks repeated taps while the code request runs; questFinsh re-enables the
                // button.
                tvSend.setClickable(false);
                mPresenter.sendCode(etMobile.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void getCode(CodeEntity scode) {
        code = UITools.getCode(tvSend, scode.getSecond());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (code != null)
            code.unsubscribe();
    }

    @Override
    public void questFinsh(String resultmsgStr) {
        tvSend.setClickable(true);
    }
}
