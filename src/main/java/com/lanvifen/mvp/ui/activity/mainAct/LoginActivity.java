/*
 * Signs a user in either with a phone number plus SMS code or through a QQ, Weibo or WeChat
 * account via ShareSDK, then routes the result. Tapping a platform stores its short type and
 * starts authorization. On completion the uid, name and icon are copied into fields, and a Handler
 * message makes the presenter's thirdLogin run on the main thread. The presenter then either
 * answers getLoginInfo or calls toBind, which forwards those fields to BindThirdActivity. The
 * fields type and loginType are shared by the click handler, the SDK callback and getLoginInfo,
 * which saves them and reports the sign-in to Umeng. isToMain decides whether success opens
 * MainActivity or returns RESULT_CODE to the caller.
 */
package com.lanvifen.mvp.ui.activity.mainAct;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.CodeEntity;
import com.lanvifen.mvp.entity.LoginInfoEntity;
import com.lanvifen.mvp.model.impl.LoginModelImpl;
import com.lanvifen.mvp.presenter.impl.LoginPresenterImpl;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.view.LoginView;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ToastUtil;
import com.lanvifen.utils.UITools;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Set;

import rx.Subscription;

public class LoginActivity extends BaseActivity<LoginPresenterImpl> implements LoginView {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_code)
    TextView tvCode;
    private Platform platform;
    /**
     * Platform tag sent to the presenter and saved as "loginPlatform": "qq", "sina" or "wx" after
     * a platform tap, otherwise empty.
     */
    private String type = "";
    private String usid;
    private String name;
    private String icon;
    private String sex;
    /**
     * Intent extra key; when the extra is absent, isToMain defaults to true.
     */
    public static final String SUCCESS_TO_MAIN = "successtomain";
    private boolean isToMain;
    private Subscription code;
    /**
     * Result code set when isToMain is false, so the starting activity can tell that a sign-in
     * succeeded.
     */
    public static final int RESULT_CODE = 4884;
    /**
     * "login" for a phone sign-in, "thirdLogin" once a platform authorization completes; it picks
     * which Umeng sign-in call getLoginInfo makes.
     */
    private String loginType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        mPresenter = new LoginPresenterImpl(new LoginModelImpl());
        mPresenter.attachView(this);
        // An empty alias is set when the screen opens; getLoginInfo later sets the alias to the
        // signed-in uid.
        JPushInterface.setAlias(this, "", new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                log(responseCode + "");
            }
        });
        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        // Height is the screen width scaled by 414/960 in integer math, e.g. a width of 1080 gives
        // 1080*414/960 = 465 after truncation.
        layoutParams.height = AndroidUtil.getScreenW(this, false) * 414 / 960;
        ivLogo.setLayoutParams(layoutParams);
        // Prefills the number saved by a previous successful login or bind.
        String mobile = SaveUtil.getInstance().getString("mobile");
        etMobile.setText(mobile);
        isToMain = getIntent().getBooleanExtra(SUCCESS_TO_MAIN, true);
    }

    @Override
    public void getLoginInfo(LoginInfoEntity loginInfoEntity) {
        JPushInterface.setAlias(this, loginInfoEntity.getUid(), new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                log(responseCode + "");
            }
        });
        SaveUtil.getInstance().saveString("mobile", etMobile.getText().toString());
        if (isToMain) {
            gotoActivty(new MainActivity());
            ActUtil.getInstance().killAllActivity(new MainActivity());
        } else {
            setResult(RESULT_CODE);
        }
        // Both values are whatever the last click or SDK callback left in the fields.
        SaveUtil.getInstance().saveString("loginType", loginType);
        SaveUtil.getInstance().saveString("loginPlatform", type);
        // Phone logins report the uid alone; third-party logins also pass the platform type as the
        // provider.
        if (loginType.equals("login")) {
            MobclickAgent.onProfileSignIn(loginInfoEntity.getUid());
        } else {
            MobclickAgent.onProfileSignIn(type, loginInfoEntity.getUid());
        }
        finish();
    }

    @Override
    public void getCode(CodeEntity codeEntity) {
        ToastUtil.show("发送成功");
        code = UITools.getCode(tvCode, codeEntity.getSecond());
    }


    @Override
    public void toBind() {
        Intent intent = new Intent();
        // These keys match what BindThirdActivity reads when it submits.
        intent.putExtra("usid", usid);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("icon", icon);
        gotoActivty(new BindThirdActivity(), intent);
    }


    @OnClick({R.id.iv_back, R.id.iv_qq, R.id.iv_sina, R.id.iv_weichat, R.id.tv_code, R.id.btn_login})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_qq:
                type = "qq";
                platform = ShareSDK.getPlatform(QQ.NAME);
                authorize(platform);
                break;
            case R.id.iv_sina:
                type = "sina";
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(platform);
                break;
            case R.id.iv_weichat:
                type = "wx";
                platform = ShareSDK.getPlatform(Wechat.NAME);
                authorize(platform);
                break;
            case R.id.iv_back:
                // When isToMain is true, backing out opens MainActivity before this screen
                // finishes, the same as after a successful login.
                if (isToMain) {
                    gotoActivty(new MainActivity());
                    ActUtil.getInstance().killAllActivity(new MainActivity());
                }
                finish();
                break;
            case R.id.btn_login:
                loginType = "login";
                mPresenter.getLoginInfo(etMobile.getText().toString(), etCode.getText().toString());
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(etMobile.getText().toString())) {
                    ToastUtil.show("请输入手机号");
                    return;
                }
                // Blocks repeated taps while the request runs; questFinsh makes the button
                // tappable again.
                tvCode.setClickable(false);
                mPresenter.getCode(etMobile.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (code != null)
            code.unsubscribe();
    }

    @Override
    public void questFinsh(String resultmsgStr) {
        tvCode.setClickable(true);
    }

    /**
     * Attaches the result listener, clears any stored account, then requests the user's info; the
     * outcome arrives on one of the listener's three methods.
     */
    private void authorize(Platform plat) {
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform plat, int action, Throwable throwable) {
                // Uses the field, which is the same platform object passed in; clearing the
                // account makes the next attempt authorize again.
                if (platform != null) {
                    platform.removeAccount();
                }
            }

            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {
                // Identity is read from the platform's local database, which the authorization
                // fills.
                usid = plat.getDb().getUserId();
                name = plat.getDb().getUserName();
                // QQ's icon comes from the response map key "figureurl_qq_2"; the other platforms
                // use the icon in the database.
                if (type.equals("qq")) {
                    icon = res.get("figureurl_qq_2").toString();
                } else {
                    icon = plat.getDb().getUserIcon();
                }
                sex = plat.getDb().getUserGender();
                loginType = "thirdLogin";
                // The Handler forwards to the presenter on its own thread, whichever thread the
                // SDK calls back on.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onCancel(Platform plat, int action) {
            }
        });

        plat.SSOSetting(false);
        // platform was just set by onClick to the same object as plat; removeAccount(true) drops
        // the cached authorization so the user is asked again.
        platform.removeAccount(true);
        plat.showUser(null);
        ShareSDK.removeCookieOnAuthorize(true);
    }

    /**
     * Created in a field initializer, so it is bound to the main thread's Looper; the message
     * content is ignored and thirdLogin reads the fields set in onComplete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mPresenter.thirdLogin(type, usid, name, icon);
        }
    };
}
