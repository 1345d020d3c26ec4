package com.lanvifen.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtils {

    /**
     * Cropped to fill the view, faded in.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * As the view's own scale type shows it.
     */
    public static void loadImageSimple(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Avatars: no fade animation, which round views such as CircleImageView can't draw.
     */
    public static void loadImageWithIcon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
