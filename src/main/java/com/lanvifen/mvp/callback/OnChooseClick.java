/*
 * Callback that receives a chosen string value to go to the related item.
 */
package com.lanvifen.mvp.callback;

/**
 * <p>文件描述：点击选择跳转到相关项<p>
 */
public interface OnChooseClick 
{
	public void setOnChooseClick(String value);
}
