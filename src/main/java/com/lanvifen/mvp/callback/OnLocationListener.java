/*
 * Callback that receives an AMap location result for the code that asked for it.
 */
package com.lanvifen.mvp.callback;

import com.amap.api.location.AMapLocation;

/**
 * <p>文件描述：用于接收定位消息<p>
 */
public interface OnLocationListener {
	public void getLocation(AMapLocation locateBean);
}
