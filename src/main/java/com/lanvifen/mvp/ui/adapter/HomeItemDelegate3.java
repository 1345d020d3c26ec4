/*
 * Binds the right-image layout for HomeEntity items of type 3 and only sets its picture's height
 * to a third of the screen width.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.AndroidUtil;

public class HomeItemDelegate3 implements ItemViewDelegate<HomeEntity> {


    private Context mContext;
    /**
     * Overwritten on every convert call; refers to the holder bound last.
     */
    private ImageView imageView;

    public HomeItemDelegate3(Context context) {
        mContext =context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_home4;
    }

    @Override
    public boolean isForViewType(HomeEntity item, int position) {
        return item.getType() == 3;
    }

    @Override
    public void convert(ViewHolder holder, HomeEntity homeEntity, int position) {
        imageView = holder.getView(R.id.imageView);


        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Integer division: a 1080 px screen gives 360 px, while the width stays as the layout
        // defines it.
        layoutParams.height=(AndroidUtil.getScreenW(mContext, false)/3);
        imageView.setLayoutParams(layoutParams);
    }
}
