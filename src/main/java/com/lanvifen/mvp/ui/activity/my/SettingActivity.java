/*
 * Settings screen that shows the cache size and local version, and handles logout, password
 * change, mobile binding, cache clearing and version checks. updata posts a version request and,
 * on success, stores the UpdateInfo and both version strings in fields that updateVersion then
 * reads, so updateVersion relies on a prior successful response. initView runs a silent check that
 * only updates the version label and red dot, while tapping the update row runs the same request
 * with isUpdate true and shows an update dialog or a toast.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.ImOnHttpListener;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.entity.UpdateInfo;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.mvp.ui.view.dialog.EditDialog;
import com.lanvifen.mvp.ui.view.dialog.ItemChooseDialog;
import com.lanvifen.mvp.ui.view.dialog.UpdataDialog;
import com.lanvifen.utils.ActUtil;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.DataCleanManager;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.StringUtil;
import com.lanvifen.utils.ToastUtil;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    /**
     * Written by updata's success callback and read by updateVersion, together with versionLocal
     * and versionOnline.
     */
    UpdateInfo updateInfo;
    @BindView(R.id.red_point)
    ImageView redPoint;
    private String versionLocal;
    private String versionOnline;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("设置"));

        tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        // The local version shows first; the silent check started next can replace it with a
        // status message.
        tvVersion.setText(AndroidUtil.getVersionCode(this, false));
        updata(false);
    }

    @OnClick({R.id.tv_exit, R.id.layout_changepass, R.id.layout_bindmobile, R.id.layout_clean_cache, R.id.layout_version_update})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exit:
                // Nothing is cleared until the user confirms: then the saved login is removed, the
                // login screen opened, other activities closed and this one finished.
                new ItemChooseDialog(this).builder().addItem("是否退出当前账号?", 0, new ItemChooseDialog.OnItemClickListener() {
                    @Override
                    public void onClick() {
                        SaveUtil.getInstance().exitLogin();
                        gotoActivty(new LoginActivity());
                        ActUtil.getInstance().killAllActivity(new LoginActivity());
                        finish();
                    }
                }).show();
                break;
            case R.id.layout_changepass:
                gotoActivty(new ChangePassActivity());
                break;
            case R.id.layout_bindmobile:
                gotoActivty(new BindMobileActivity());
                break;
            case R.id.layout_clean_cache:
                // The dialog shows the cache size measured at the moment of the click; the left
                // button does nothing and the right one clears.
                new EditDialog(this, new EditDialog.OnEditListener() {
                    @Override
                    public void onClickLeft() {

                    }

                    @Override
                    public void onClickRight() {
                        DataCleanManager.clearAllCache(SettingActivity.this);
                        // Restores the local version text, which also replaces any "new version"
                        // status the silent check had set.
                        tvVersion.setText(AndroidUtil.getVersionCode(SettingActivity.this, false));
                        // The label is set to "0MB" directly rather than re-measured after
                        // clearing.
                        tvCache.setText("0MB");
                        toast("缓存清理完毕");
                    }
                }).setShowTitle("系统提示").setShowContent("当前缓存大小为" + DataCleanManager.getTotalCacheSize(this)).setLeft("取消").setRight("清除").show();
                break;
            case R.id.layout_version_update:
                updata(true);
                break;

        }
    }

    /**
     * isUpdate false only updates the label and red dot; true hands the result to updateVersion
     * for a dialog or toast.
     */
    private void updata(final boolean isUpdate) {
        // baseMap is prepared with the user id first, and the "type" entry is then added to it.
        getBaseMapWithUid();
        baseMap.put("type", "android");
        new HttpSender.Builder().setRequestUrl("https://www.appserver.example/app/user/getversion").setRequestName("版本更新").setRequestParams(baseMap).setWhat(291).setOnHttpListener(new ImOnHttpListener() {
            @Override
            public void doSuccess(String jsonData, String msg, int code, int what) {
                updateInfo = GsonUtil.getInstance().json2Bean(jsonData, UpdateInfo.class);
                // With a blank download URL nothing changes: the fields stay unset and neither the
                // label nor the dialog is touched.
                if (!StringUtil.isBlank(updateInfo.getUrl())) {
                    // Versions are compared part by part as numbers. For example, local "1.9" against
                    // online "1.10" is older, so an update is offered.
                    versionLocal = AndroidUtil.getVersionCode(SettingActivity.this, false);
                    versionOnline = updateInfo.getNumber();
                    // The manual check skips the comparison here because updateVersion makes it
                    // again itself.
                    if (isUpdate) {
                        updateVersion();
                    } else if (AndroidUtil.compareVersion(versionLocal, versionOnline) < 0) {
                        tvVersion.setText("当前有新版本");
                        findViewById(R.id.red_point).setVisibility(View.VISIBLE);
                    } else {
                        tvVersion.setText("已是最新版本");
                        findViewById(R.id.red_point).setVisibility(View.GONE);
                    }
                }
            }

            // Failures are ignored, so the label keeps the local version and a manual check gives
            // no feedback.
            @Override
            public void doFailure(String jsonData, String msg, int code, int what) {

            }
        }).build().sendPost();
    }

    /**
     * Offers the download only when the local version is older than the online one; otherwise it
     * shows an up-to-date toast. Forced updates get a dialog that cannot be cancelled and has its
     * right button hidden.
     */
    void updateVersion() {
        if (AndroidUtil.compareVersion(versionLocal, versionOnline) < 0) {
            // Forces "1" selects the forced dialog; any other value gets the ordinary dialog.
            if (updateInfo.getForces().equals("1")) {
                final UpdataDialog dialog = new UpdataDialog(this, new UpdataDialog.ClickListener() {
                    @Override
                    public void onLeftClick() {
                        // The download URL is opened with ACTION_VIEW, so any app that handles the
                        // link, such as a browser, receives it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(updateInfo.getUrl()));
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
                // Back and outside taps cannot close the forced dialog, and with the right button
                // hidden, opening the download is the only action left.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setRightGone();
                dialog.setContent(updateInfo.getContent());
                dialog.show();
            } else {
                final UpdataDialog dialog = new UpdataDialog(this, new UpdataDialog.ClickListener() {
                    @Override
                    public void onLeftClick() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(updateInfo.getUrl()));
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick() {

                    }
                });
                dialog.setContent(updateInfo.getContent());
                dialog.show();
            }
        }else {
            ToastUtil.show("已是最新版本");
        }

    }
}
