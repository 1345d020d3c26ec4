package com.lanvifen.mvp.ui.activity.base;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.ToolbarBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Image pager for picture paths or URLs, opened by UITools.toBigImage. Type "0" shows the single
 * path under "image". Any other type shows the List<String> under "into_path", starting at
 * "position". With "delete" set, the toolbar offers "删除": it removes the shown picture and sets
 * the result RESULT_DELETE with the remaining paths under "back_path"; the screen closes when no
 * picture is left.
 */
public class ImageActivity extends BaseActivity {
    public static final String IMAGE_POSITION = "position";
    public static final String TYPE_SINGLE = "0";
    public static final int RESULT_DELETE = 0x45613;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<String> list;
    private PagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bigimage;
    }

    @Override
    protected void initView() {
        boolean isDelete = getIntent().getBooleanExtra("delete", false);
        ToolbarBuilder builder = new ToolbarBuilder().setTitle("大图预览");
        if (isDelete) {
            builder.setSubTitle("删除");
        }
        initToolBar(builder);
        // A copy, so deleting never touches the caller's list.
        list = new ArrayList<>();
        if (TYPE_SINGLE.equals(getIntent().getType())) {
            String path = getIntent().getStringExtra("image");
            if (path != null) {
                list.add(path);
            }
        } else {
            List<String> paths = (List<String>) getIntent().getSerializableExtra("into_path");
            if (paths != null) {
                list.addAll(paths);
            }
        }
        adapter = new PagerAdapter() {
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
                View view = LayoutInflater.from(ImageActivity.this).inflate(R.layout.item_big_image, container, false);
                ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
                Glide.with(ImageActivity.this).load(list.get(position)).fitCenter().into(iv_image);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a delete, since every later page moves down by one.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(getIntent().getIntExtra(IMAGE_POSITION, 0));
    }

    /**
     * The "删除" text in the toolbar.
     */
    @Override
    protected void clickRightTv() {
        if (list.isEmpty()) {
            return;
        }
        int position = viewPager.getCurrentItem();
        list.remove(position);
        Intent intent = new Intent();
        intent.putExtra("back_path", (Serializable) new ArrayList<>(list));
        setResult(RESULT_DELETE, intent);
        if (list.isEmpty()) {
            finish();
            return;
        }
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(Math.min(position, list.size() - 1));
    }
}
