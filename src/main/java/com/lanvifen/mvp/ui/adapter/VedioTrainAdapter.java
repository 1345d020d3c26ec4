/*
 * Shows training video cards. Each row gets a background image loaded with GlideUtils, the hit
 * count and the video name, and the image height is tied to the screen width.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.VideoListEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.CommonAdapter;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.GlideUtils;

import java.util.List;

public class VedioTrainAdapter extends CommonAdapter<VideoListEntity.ListBean> {
    private ImageView iv_bg;
    private TextView tv_watch;
    private TextView tv_content;


    public VedioTrainAdapter(Context context, List<VideoListEntity.ListBean> datas) {
        super(context, R.layout.adapter_vediotrain, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VideoListEntity.ListBean item, int position) {
        iv_bg = (ImageView) holder.getView(R.id.iv_bg);
        tv_watch = (TextView) holder.getView(R.id.tv_watch);
        tv_content = (TextView) holder.getView(R.id.tv_content);

        // The height is the width times 360/640, a 16:9 box. For a 1080-pixel width, 1080 * 360 =
        // 388800, and dividing by 640 gives 607 after integer truncation. Multiplying first
        // matters, because 360/640 alone is 0 in int math.
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        layoutParams.height = AndroidUtil.getScreenW(mContext, false) * 360 / 640;
        iv_bg.setLayoutParams(layoutParams);

        GlideUtils.loadImage(mContext, item.getPath(), iv_bg);
        tv_watch.setText(item.getHits());
        tv_content.setText(item.getName());
    }
}
