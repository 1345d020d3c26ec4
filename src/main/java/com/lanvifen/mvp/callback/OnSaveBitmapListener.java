/*
 * Callback that receives the file path where a bitmap has been saved.
 */
package com.lanvifen.mvp.callback;

/**
 * <p>文件描述：bitmap对象保存后回调<p>
 */
public interface OnSaveBitmapListener 
{
	public void onBitmap(String path);
}
