/*
 * Hosts the app's five tab pages in one container and, when a footer tab is tapped, swaps the page
 * and the bottom bar styling; two of the tabs are gated behind uidTokenExists. On creation it may
 * ask the server for the latest version. If the installed one is older, it shows an update dialog
 * that opens the download link, and the dialog blocks when the server marks the update forced.
 * Once location permission is granted it starts location updates that publish longitude and
 * latitude into static fields. The location client is stopped in onStop and destroyed in
 * onDestroy.
 */
package com.lanvifen.mvp.ui.activity.mainAct;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.lanvifen.httpRequest.HttpSender;
import com.lanvifen.httpRequest.ImOnHttpListener;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.callback.OnLocationListener;
import com.lanvifen.mvp.entity.UpdateInfo;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.fragment.HomeFragment;
import com.lanvifen.mvp.ui.fragment.IssueFragment;
import com.lanvifen.mvp.ui.fragment.MyFragment;
import com.lanvifen.mvp.ui.fragment.VideoTrainFragment;
import com.lanvifen.mvp.ui.fragment.WebFragment;
import com.lanvifen.mvp.ui.view.dialog.UpdataDialog;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.AreaUtils;
import com.lanvifen.utils.GsonUtil;
import com.lanvifen.utils.LocationUtils;
import com.lanvifen.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 主activity
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.foot1)
    TextView foot1;
    @BindView(R.id.foot2)
    TextView foot2;
    @BindView(R.id.foot3)
    TextView foot3;
    @BindView(R.id.foot4)
    TextView foot4;
    @BindView(R.id.foot5)
    TextView foot5;
    @BindView(R.id.layout_radio)
    LinearLayout layoutRadio;
    private List<Integer> selectList;
    private List<Integer> normalList;
    /**
     * Static string copies of the latest fix; null until the first location callback arrives.
     */
    public static String LONGITUDE, LATITUDE;
    /**
     * Static, so it outlives each MainActivity instance; only updateVersion clears it, and only
     * when a newer version is found, so an up-to-date app checks again every time initView runs.
     */
    public static boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        AreaUtils.getInstance().initData();
        fragmentId = R.id.fragment_fl;
        // The order of these calls sets the tab indices 0 to 4 used by changeButton, matching
        // foot1 to foot5 and the icon lists below.
        addFragment(new HomeFragment());
        addFragment(new VideoTrainFragment());
        addFragment(new WebFragment());
        addFragment(new IssueFragment());
        addFragment(new MyFragment());
        selectList = new ArrayList<>();
        normalList = new ArrayList<>();
        // Both lists are indexed by tab position, so entry i must belong to footer child i.
        selectList.add(R.mipmap.footmenu01on);
        selectList.add(R.mipmap.footmenu03on);
        selectList.add(R.mipmap.footmenu06on);
        selectList.add(R.mipmap.footmenu07on);
        selectList.add(R.mipmap.footmenu05on);
        normalList.add(R.mipmap.footmenu01);
        normalList.add(R.mipmap.footmenu03);
        normalList.add(R.mipmap.footmenu06);
        normalList.add(R.mipmap.footmenu07);
        normalList.add(R.mipmap.footmenu05);
        // Starts on tab 0 so the first page shows and the bar is styled before any tap.
        changeButton(0);
        if (isFirst)
            updata();


    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case PERMISSION_REQUEST_LOCATION:
                // The listener writes both coordinates as strings on every fix it receives.
                LocationUtils.getInstance().startLocation(new OnLocationListener() {
                    @Override
                    public void getLocation(AMapLocation aMapLocation) {
                        LONGITUDE = aMapLocation.getLongitude() + "";
                        LATITUDE = aMapLocation.getLatitude() + "";
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location is started again only from permissionSuccess, not when the screen returns to
        // view.
        LocationUtils.getInstance().stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocationUtils.getInstance().destroyLocation();
    }

    /**
     * Shows page index, then restyles all five children of layoutRadio: the chosen one gets its
     * "on" icon and the foot_choose color, the rest get the normal icon and color. Each child is
     * cast to TextView and the loop runs to 5, so the layout must hold exactly five TextViews in
     * tab order.
     */
    private void changeButton(int index) {
        showFrl(index);
        for (int i = 0; i < 5; i++) {
            TextView textView = (TextView) layoutRadio.getChildAt(i);
            if (i == index) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, selectList.get(i), 0, 0);
                textView.setTextColor(ContextCompat.getColor(this, R.color.foot_choose));
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, normalList.get(i), 0, 0);
                textView.setTextColor(ContextCompat.getColor(this, R.color.foot_normal));
            }

        }
    }

    @OnClick({R.id.foot1, R.id.foot2, R.id.foot3, R.id.foot4, R.id.foot5})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.foot1:
                changeButton(0);
                break;
            case R.id.foot2:
                changeButton(1);
                break;
            case R.id.foot3:
                changeButton(2);
                break;
            case R.id.foot4:
                // Tabs 3 and 4 switch only when uidTokenExists returns true; otherwise the current
                // tab stays selected.
                if (uidTokenExists())
                    changeButton(3);
                break;
            case R.id.foot5:
                if (uidTokenExists())
                    changeButton(4);
                break;


            default:
                break;
        }
    }

    UpdateInfo updateInfo;
    private String versionLocal;
    private String versionOnline;

    /**
     * Sends the base parameters plus type=android to the version endpoint. On success it parses
     * UpdateInfo and compares versions only when the response carries a non-blank download url.
     * Failures are ignored, which leaves isFirst true.
     */
    private void updata() {
        getBaseMapWithUid();
        baseMap.put("type", "android");
        new HttpSender.Builder()
                .setRequestUrl("https://www.headlines.example/app/user/getversion")
                .setRequestName("版本更新")
                .setRequestParams(baseMap)
                .setWhat(291)
                .setOnHttpListener(new ImOnHttpListener() {
                    @Override
                    public void doSuccess(String resultmsgStr, String successInfoStr, int requestType, int requestTime) {
                        updateInfo = GsonUtil.getInstance().json2Bean(resultmsgStr, UpdateInfo.class);
                        if (!StringUtil.isBlank(updateInfo.getUrl())) {
                            // The installed version and the server's number are kept in fields for
                            // updateVersion to compare.
                            versionLocal = AndroidUtil.getVersionCode(MainActivity.this, false);
                            versionOnline = updateInfo.getNumber();
                            updateVersion();
                        }
                    }

                    @Override
                    public void doFailure(String resultmsgStr, String resultcodeStr, int requestType, int requestTime) {

                    }
                }).build().sendPost();
    }

    /**
     * Acts only when compareVersion(local, online) is negative. With forces equal to "1", the
     * dialog cannot be dismissed by back or by an outside touch and its right button is hidden, so
     * opening the link is the only choice. Any other value gives a normal dialog whose right
     * button does nothing.
     */
    void updateVersion() {
        if (AndroidUtil.compareVersion(versionLocal, versionOnline) < 0) {
            isFirst = false;
            if (updateInfo.getForces().equals("1")) {
                UpdataDialog dialog = new UpdataDialog(this, new UpdataDialog.ClickListener() {
                    @Override
                    public void onLeftClick() {
                        // ACTION_VIEW with the url hands the download link to whatever installed
                        // app handles it.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(updateInfo.getUrl()));
                        startActivity(intent);
                    }

                    @Override
                    public void onRightClick() {
                    }
                });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setRightGone();
                dialog.setContent(updateInfo.getContent());
                dialog.show();
            } else {
                UpdataDialog dialog = new UpdataDialog(this, new UpdataDialog.ClickListener() {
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
        }
    }
}
