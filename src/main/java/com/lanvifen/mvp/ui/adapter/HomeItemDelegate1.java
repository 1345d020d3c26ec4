/*
 * Binds the three-image layout for HomeEntity items of type 0 in a multi-type adapter; convert
 * only sets the three pictures' height from the screen width and fills no text or images.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.AndroidUtil;

public class HomeItemDelegate1 implements ItemViewDelegate<HomeEntity> {


    /**
     * These view fields are overwritten on every convert call and refer only to the holder bound
     * last.
     */
    private Context mContext;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private TextView content;
    private TextView total_count;
    private TextView date;

    public HomeItemDelegate1(Context context) {
        mContext =context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_home1;
    }

    @Override
    public boolean isForViewType(HomeEntity item, int position) {
        // Type 0 only; HomeItemDelegate2 and HomeItemDelegate3 claim types 1, 2 and 3.
        return item.getType() == 0;
    }

    @Override
    public void convert(ViewHolder holder, HomeEntity homeEntity, int position) {
        image1 = holder.getView(R.id.image1);
        image2 = holder.getView(R.id.image2);
        image3 = holder.getView(R.id.image3);
        content = holder.getView(R.id.content);
        total_count = holder.getView(R.id.total_count);
        date = holder.getView(R.id.date);

        ViewGroup.LayoutParams layoutParams = image1.getLayoutParams();
        // A third of the screen width scaled by 140/197, with integer division at each step: a
        // 1080 px screen gives 360*140/197 = 255 px. All three pictures share this one
        // LayoutParams object, and only its height changes.
        layoutParams.height=(AndroidUtil.getScreenW(mContext, false)/3*140/197);
        image1.setLayoutParams(layoutParams);
        image2.setLayoutParams(layoutParams);
        image3.setLayoutParams(layoutParams);
    }
}
