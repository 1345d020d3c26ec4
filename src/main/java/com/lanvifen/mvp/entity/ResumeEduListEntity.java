/*
 * Wraps a list of education entries; the getter returns the stored list itself.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：教育经历列表<p>
 */
public class ResumeEduListEntity {
	List<ResumeEduEntity> list;

	public List<ResumeEduEntity> getList() {
		return list;
	}

	public void setList(List<ResumeEduEntity> list) {
		this.list = list;
	}


}
