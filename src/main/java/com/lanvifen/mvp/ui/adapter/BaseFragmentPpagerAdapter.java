/*
 * Maps each pager position straight onto the two collections the caller passed, without copying
 * them. The page count comes from the fragment list alone, so titles needs at least as many
 * entries, or getPageTitle throws an ArrayIndexOutOfBoundsException.
 */
package com.lanvifen.mvp.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fixed set of tab pages: page i shows fragments.get(i) under titles[i], which TabLayout reads in
 * setupWithViewPager.
 */
public class BaseFragmentPpagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public BaseFragmentPpagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only for a position whose fragment is not already
        // held by the FragmentManager, so changing the list later does not replace a page that
        // already exists.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
