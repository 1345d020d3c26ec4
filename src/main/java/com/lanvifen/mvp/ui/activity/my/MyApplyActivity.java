/*
 * Builds a three-tab screen of the user's sign-ups. Each tab is backed by a fragment from
 * FragmentMyApplyFactory. The fragments and the titles array go to the pager adapter, and the
 * TabLayout is linked to the ViewPager so that tabs and pages move together.
 */
package com.lanvifen.mvp.ui.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.ui.activity.base.BaseActivity;
import com.lanvifen.mvp.ui.adapter.BaseFragmentPpagerAdapter;
import com.lanvifen.mvp.ui.fragment.FragmentMyApplyFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名
 */


public class MyApplyActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_apply;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("我的报名"));
        String[] titles = {"全部", "申请中", "已通过"};
        tablayout.addTab(tablayout.newTab().setText(titles[0]));
        tablayout.addTab(tablayout.newTab().setText(titles[1]));
        tablayout.addTab(tablayout.newTab().setText(titles[0]));
        // Fragments are added in the same order as the titles, with newInstance arguments 1, 2 and
        // 3 for the three positions.
        List<Fragment> list = new ArrayList<>();
        list.add(new FragmentMyApplyFactory().newInstance(1));
        list.add(new FragmentMyApplyFactory().newInstance(2));
        list.add(new FragmentMyApplyFactory().newInstance(3));
        BaseFragmentPpagerAdapter adapter = new BaseFragmentPpagerAdapter(getSupportFragmentManager(), titles, list);
        viewPager.setAdapter(adapter);
        // Linking is done after the adapter is set, so the tab strip is tied to a pager that
        // already has its pages.
        tablayout.setupWithViewPager(viewPager);
    }
}
