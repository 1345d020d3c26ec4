/*
 * Callback for a job-application submit, given the integration value and job ID.
 */
package com.lanvifen.mvp.callback;

/**
 * <p>文件描述：岗位提交按钮点击<p>
 */
public interface OnApplySubmitListener {
	public void onSubmit(String integration,String jobid);

}
