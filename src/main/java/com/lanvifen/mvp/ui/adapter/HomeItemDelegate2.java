/*
 * Binds the video layout for HomeEntity items of type 1 or 2: each convert shows a fixed
 * thumbnail, sets the player's height to half the screen width and hands the player a URL from
 * VideoConstant.
 */
package com.lanvifen.mvp.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvifen.internetcafesheadlines.R;
import com.lanvifen.mvp.entity.HomeEntity;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ItemViewDelegate;
import com.lanvifen.mvp.ui.adapter.recyclerview.base.ViewHolder;
import com.lanvifen.utils.AndroidUtil;
import com.lanvifen.utils.VideoConstant;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class HomeItemDelegate2 implements ItemViewDelegate<HomeEntity> {


    private Context mContext;
    /**
     * Overwritten on every convert call, so it refers only to the player bound last.
     */
    private JCVideoPlayerStandard videoplayer;
    private TextView content;
    private TextView total_count;
    private TextView date;

    public HomeItemDelegate2(Context context) {
        mContext =context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.adapter_home3;
    }

    @Override
    public boolean isForViewType(HomeEntity item, int position) {
        return item.getType() == 1||item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, HomeEntity homeEntity, int position) {
        videoplayer = holder.getView(R.id.videoplayer);
        content = holder.getView(R.id.content);
        total_count = holder.getView(R.id.total_count);
        date = holder.getView(R.id.date);
        // Type 1 gets the home2 picture as thumbnail; type 2 gets home3.
        videoplayer.thumbImageView.setImageResource(homeEntity.getType()==1?R.mipmap.home2:R.mipmap.home3);
        ViewGroup.LayoutParams layoutParams = videoplayer.getLayoutParams();
        // Half the screen width with integer division, e.g. 540 px on a 1080 px screen.
        layoutParams.height=(AndroidUtil.getScreenW(mContext, false)/2);
        videoplayer.setLayoutParams(layoutParams);
        // position % 9 cycles through the first nine URLs in row 0 of videoUrls, so position 10
        // plays the entry at index 1; the title passed is empty.
        videoplayer.setUp(VideoConstant.videoUrls[0][position%9], 1, "");
    }
}
