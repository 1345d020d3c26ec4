/*
 * Builds pages only when the ViewPager asks for them, loading each entry's getPrimary value with
 * Glide. The page view itself is the key object handed back to the pager, which isViewFromObject
 * compares by identity.
 */
package com.lanvifen.mvp.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.PathEntity;

import java.util.List;

/**
 * One full-width page per picture, scaled to fit the given height (the screen area below the
 * toolbar).
 */
public class BigImageAdapter extends PagerAdapter {
    private List<PathEntity> list;
    private int height;
    private Activity activity;

    public BigImageAdapter(List<PathEntity> list, int height, Activity activity) {
        this.list = list;
        this.height = height;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_big_image, container, false);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        // The layout's own height is overridden before loading starts, so fitCenter scales the
        // picture into the passed height rather than into the inflated size.
        ViewGroup.LayoutParams lp = iv_image.getLayoutParams();
        lp.height = height;
        iv_image.setLayoutParams(lp);
        Glide.with(activity).load(list.get(position).getPrimary()).fitCenter().into(iv_image);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here keeps the container holding only the pages the ViewPager still
        // keeps alive next to the current one.
        container.removeView((View) object);
    }
}
