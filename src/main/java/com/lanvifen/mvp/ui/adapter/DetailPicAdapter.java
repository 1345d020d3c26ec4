/*
 * Shows PathEntity pictures at a height derived from the screen width, and a tap opens
 * ImageActivity2 with the tapped position and the whole list.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.PathEntity;
import com.lanvifen.mvp.ui.activity.base.ImageActivity2;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;

import java.io.Serializable;
import java.util.List;

public class DetailPicAdapter extends CommonAdapter<PathEntity> {

    public DetailPicAdapter(Context context, List<PathEntity> datas) {
        super(context, R.layout.adapter_detail_pic, datas);
    }

    /**
     * Twice the ten_dp dimension in pixels, taken off the screen width before each image's height
     * is worked out.
     */
    private int size = mContext.getResources().getDimensionPixelSize(R.dimen.ten_dp) * 2;

    @Override
    protected void convert(final ViewHolder holder, PathEntity s, final int position) {
        iv_pic = holder.getView(R.id.iv_pic);
        ViewGroup.LayoutParams lp = iv_pic.getLayoutParams();
        // The height is two thirds of the screen width minus size. With a 1080 px screen and
        // ten_dp at 30 px, (1080 - 60) * 2 / 3 = 680.
        lp.height = (AndroidUtil.getScreenW(mContext, false) - size) * 2 / 3;
        iv_pic.setLayoutParams(lp);
        GlideUtils.loadImage(mContext, s.getPrimary(), iv_pic);
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageActivity2.class);
                intent.putExtra("position", position);
                // mDatas is cast to Serializable for the extra, so the list given to the
                // constructor must be a Serializable List whose items can also be serialized.
                intent.putExtra("list", (Serializable) mDatas);
                intent.setType("list");
                mContext.startActivity(intent);
            }
        });

    }

    private ImageView iv_pic;
}
