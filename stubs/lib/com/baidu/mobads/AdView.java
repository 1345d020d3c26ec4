// A plain stand-in for Baidu Mobads' banner AdView (the ad service is not rebuilt for this project): an empty
// FrameLayout that shows no ad and never reports one to its listener.
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
