package com.lanvifen.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the home tab, one fragment per channel. It reads the caller's list, which HomeFragment
 * refills after a channel change; every page then reports POSITION_NONE so notifyDataSetChanged
 * replaces all pages with the new fragments.
 */
public class HomeFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    public HomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
