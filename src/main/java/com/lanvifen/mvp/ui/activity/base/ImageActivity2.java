/*
 * Shows one or more images in a swipeable pager, starting at the index passed in the intent. The
 * intent's type picks whether the images come from a list extra or a single extra. Either way they
 * are copied into list, which BigImageAdapter displays.
 */
package com.lanvifen.mvp.ui.activity.base;

import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.PathEntity;
import com.lanvifen.mvp.entity.ToolbarBuilder;
import com.lanvifen.mvp.ui.adapter.BigImageAdapter;
import com.lanvifen.utils.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity2 extends BaseActivity {
    public static final String IMAGE_POSITION = "position";
    public static final String TYPE_SINGLE = "single";
    public static final String TYPE_LIST = "list";
    BigImageAdapter adapter;
    private List<PathEntity> list;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @Override
    protected void initView() {
        initToolBar(new ToolbarBuilder().setTitle("大图预览"));
        // Defaults to the first image; ViewPager clamps an index past the end to the last page.
        position = getIntent().getIntExtra(IMAGE_POSITION, 0);
        list = new ArrayList<>();
        String intentType = getIntent().getType();
        // Any type other than the two constants leaves the list empty.
        if (intentType.equals(TYPE_LIST)) {
            List<PathEntity> paths = (List<PathEntity>) getIntent().getSerializableExtra(TYPE_LIST);
            if (paths != null) {
                list.addAll(paths);
            }
        } else if (intentType.equals(TYPE_SINGLE)) {
            PathEntity singleBean = (PathEntity) getIntent().getSerializableExtra(TYPE_SINGLE);
            if (singleBean != null) {
                list.add(singleBean);
            }

        }

        // The adapter gets a size equal to getScreenW(this, true) minus the toolbar and status bar
        // heights.
        adapter = new BigImageAdapter(list, AndroidUtil.getScreenW(this, true) - getToolbar().getHeight() - AndroidUtil.getStatusBarHeight(this), this);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }


    private int position;
    private boolean initializeHeight;
    private int contentHeight;
}
