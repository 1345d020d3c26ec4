/*
 * Supplies the shared base for the app's fragments. onCreateView inflates getLayoutId() once,
 * binds ButterKnife, runs initViews and starts the presenter, then reuses that view. Child
 * fragments registered with addFragment are switched by showFrl inside the container whose id is
 * in fragmentId. initToolBar wires a toolbar whose image and subtitle clicks reach overridable
 * hooks through onClick. Navigation helpers launch activities, and the request maps carry the
 * stored uid and token. The lifecycle overrides stop videos and bracket analytics page timing
 * between onResume and onPause.
 */
package com.lanvifen.mvp.ui.fragment.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.presenter.Base.BasePresenter;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.activity.base.NormalWebViewActivity;
import com.lanvifen.mvp.ui.activity.mainAct.LoginActivity;
import com.lanvifen.utils.SaveUtil;
import com.lanvifen.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment<T extends BasePresenter> extends CheckPermissionFragment implements View.OnClickListener {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mToolbarSubTitle;
    private ImageView mToolbarLeftImg;
    private ImageView mToolbarRightImg2;
    private ImageView mToolbarRightImg1;

    /**
     * Rebuilt by each getBaseMap or getBaseMapWithUid call, so it holds only the map most recently
     * handed out.
     */
    protected Map<String, String> baseMap;
    @Nullable
    protected View mFragmentView;

    /**
     * Child fragments in the order they were added; showFrl and getCurrentFrl index into this
     * list.
     */
    protected List<BaseFragment> list_frl;
    /**
     * Index of the child being shown; it starts at 1, not 0, which also affects the skip check in
     * showFrl.
     */
    private int cuurent=1;
    /**
     * Container view id for child fragments; while it is 0, showFrl does nothing.
     */
    protected int fragmentId=0;

    /**
     * Must be assigned before the first onCreateView, because onCreate is forwarded to it only
     * when the view is first built.
     */
    protected T mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The view is built once and cached. If the system asks again, for example after
        // onDestroyView, the same view comes back and binding, initViews and mPresenter.onCreate
        // are not repeated.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mFragmentView);
            initViews(mFragmentView);

            if (mPresenter != null) mPresenter.onCreate();
        }
        return mFragmentView;
    }

    public abstract int getLayoutId();

    public abstract void initViews(View fragmentView);

    @SuppressWarnings("unchecked")
    public <E extends View> E findViewById(int id) {
        return (E) mFragmentView.findViewById(id);
    }

    protected void addFragment(BaseFragment fragment) {
        if (list_frl == null) {
            list_frl = new ArrayList<>();
        }
        list_frl.add(fragment);
    }

    /**
     * Example: with three children and fragmentId set, showFrl(2) adds child 2 if it is new,
     * commits a hide for children 0 and 1 and a show for child 2, then records 2 as current.
     */
    protected void showFrl(int index) {
        if (fragmentId == 0) {
            return;
        }
        // While cuurent is 1, either its start value or after index 1 was shown, this check is
        // bypassed and the transactions run again.
        if (cuurent != 1 && getCurrentFrl() == list_frl.get(index)) {
            return;
        }
        FragmentManager manage = getChildFragmentManager();
        FragmentTransaction transaction = manage.beginTransaction();
        Fragment frl = list_frl.get(index);

        // A child that is already added gets onResume called directly, since being shown gives it
        // no lifecycle event.
        if (frl.isAdded()) {
            frl.onResume();
        } else {
            transaction.add(fragmentId, frl);
        }

        // Each child gets its own show or hide transaction, and all of them are committed before
        // the add transaction below.
        for (int i = 0; i < list_frl.size(); i++) {
            Fragment fragment = list_frl.get(i);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (index == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        transaction.commit();
        cuurent = index;
    }

    protected BaseFragment getCurrentFrl() {

        // Needs list_frl to hold at least cuurent + 1 entries; before any showFrl call, that index
        // is 1.
        return list_frl.get(cuurent);
    }

    /**
     * Expects toolbar, toolbar_title and toolbar_subtitle in the layout and an AppCompatActivity
     * as host. The activity title is the default text, replaced by a non-empty builder title.
     * Right images and the left image appear only when their resource id is nonzero, and only the
     * right images and the subtitle get this fragment as click listener.
     */
    protected void initToolBar(ToolbarBuilder builder) {
        mToolbar = getToolbar();
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarSubTitle = (TextView) findViewById(R.id.toolbar_subtitle);
        if (mToolbar != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        }
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(getActivity().getTitle());
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (!TextUtils.isEmpty(builder.getTitle())) {
            mToolbarTitle.setText(builder.getTitle());
        }
        if (!TextUtils.isEmpty(builder.getSubTitle())) {
            mToolbarSubTitle.setText(builder.getSubTitle());
        }
        if (!TextUtils.isEmpty(builder.getSubTitle())) {
            mToolbarSubTitle.setText(builder.getSubTitle());
            mToolbarSubTitle.setOnClickListener(this);
        }

        if (builder.getmRightImg1() != 0) {
            mToolbarRightImg1 = (ImageView) findViewById(R.id.toolbar_img1);
            mToolbarRightImg1.setVisibility(View.VISIBLE);
            mToolbarRightImg1.setImageResource(builder.getmRightImg1());
            mToolbarRightImg1.setOnClickListener(this);
        }
        if (builder.getmRightImg2() != 0) {
            mToolbarRightImg2 = (ImageView) findViewById(R.id.toolbar_img2);
            mToolbarRightImg2.setVisibility(View.VISIBLE);
            mToolbarRightImg2.setImageResource(builder.getmRightImg2());
            mToolbarRightImg2.setOnClickListener(this);
        }
        if (builder.getmLeftImg1() != 0) {
            mToolbarLeftImg = (ImageView) findViewById(R.id.toolbar_img);
            mToolbarLeftImg.setVisibility(View.VISIBLE);
            mToolbarLeftImg.setImageResource(builder.getmLeftImg1());
        }

        if (builder.isShowBack()) {
            showBack();
        }
        // A color of 0 keeps the toolbar's own background.
        if (builder.getmToolbarBackColor() != 0) {
            mToolbar.setBackgroundColor(builder.getmToolbarBackColor());
        }
        if (!builder.isTitleShow()) {
            mToolbarTitle.setVisibility(View.GONE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void gotoActivty(Intent intent) {
        gotoActivty(intent, false);
    }

    /**
     * All for-result launches in this class, including gotoWebView and the login screen, use
     * request code 291.
     */
    public void gotoActivty(Intent intent, boolean isBack) {
        if (isBack) {
            startActivityForResult(intent, 291);
        } else {
            startActivity(intent);
        }
    }

    protected void gotoActivty(BaseActivity activity) {
        gotoActivty(activity, null);
    }

    public void gotoActivty(BaseActivity activity, Intent intent) {
        gotoActivty(activity, intent, false);
    }

    /**
     * Only the class of the passed activity instance is used as the target; a given intent keeps
     * its extras and just gets its component set.
     */
    protected void gotoActivty(BaseActivity activity, Intent intent, boolean isBack) {
        if (intent == null) {
            intent = new Intent(getActivity(), activity.getClass());
        } else {
            intent.setClass(getActivity(), activity.getClass());
        }
        if (isBack) {
            startActivityForResult(intent, 291);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Passes title, URL and type as extras and starts the web page screen for a result.
     */
    protected void gotoWebView(String title, String url, String type) {
        Intent intent = new Intent();
        intent.putExtra("webtitle", title);
        intent.putExtra("weburl", url);
        intent.putExtra(NormalWebViewActivity.TYPE, type);

        gotoActivty(new NormalWebViewActivity(), intent, true);
    }

    protected TextView getToolbarTitle() {
        return mToolbarTitle;
    }

    protected TextView getSubTitle() {
        return mToolbarSubTitle;
    }

    protected Toolbar getToolbar() {
        return (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * The navigation icon acts as the host activity's back button.
     */
    private void showBack() {
        getToolbar().setNavigationIcon(R.mipmap.icon_back);
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player from the video library when the fragment leaves the foreground, then
        // ends the analytics page timing that onResume began under the same class name.
        JCVideoPlayer.releaseAllVideos();
        MobclickAgent.onPageEnd(getClass().getName());

    }

    /**
     * Called when toolbar_img1 is tapped; empty by default, so subclasses override it.
     */
    protected void clickRightIv() {

    }

    protected void clickRightIv2() {

    }

    protected void clickRightTv() {

    }

    @Override
    public void onClick(View view) {
        // Ids other than the three toolbar views are ignored, so a subclass that sets this
        // listener on other views must override onClick.
        switch (view.getId()) {
            case R.id.toolbar_img1:
                clickRightIv();
                break;
            case R.id.toolbar_img2:
                clickRightIv2();
                break;
            case R.id.toolbar_subtitle:
                clickRightTv();
                break;
        }
    }

    protected Map getBaseMap() {
        baseMap = new HashMap<>();
        return baseMap;
    }

    /**
     * Returns a fresh map holding the uid and token read from SaveUtil, for requests that need the
     * logged-in user.
     */
    protected Map getBaseMapWithUid() {
        baseMap = new HashMap<>();
        baseMap.put("uid", SaveUtil.getInstance().getString("uid"));
        baseMap.put("token", SaveUtil.getInstance().getString("token"));
        return baseMap;
    }

    /**
     * When either the stored uid or token is empty, shows a prompt, opens LoginActivity for a
     * result with successtomain set to false, and returns false. Otherwise it returns true and
     * does nothing else.
     */
    public boolean uidTokenExists() {
        boolean flag = true;
        if (TextUtils.isEmpty(SaveUtil.getInstance().getString("uid")) || TextUtils.isEmpty(SaveUtil.getInstance().getString("token"))) {
            ToastUtil.show("您尚未登录,请先登录");
            Intent intent = new Intent();
            intent.putExtra("successtomain", false);
            gotoActivty(new LoginActivity(), intent, true);
            flag = false;
        }
        return flag;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }


    /**
     * Shows the same prompt and login launch as uidTokenExists, without checking the stored
     * values.
     */
    protected void gotoLogin() {
        ToastUtil.show("您尚未登录,请先登录");
        Intent intent = new Intent();
        intent.putExtra("successtomain", false);
        gotoActivty(new LoginActivity(), intent, true);
    }

}
