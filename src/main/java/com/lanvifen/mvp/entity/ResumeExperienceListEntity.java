/*
 * Wraps a list of work-experience entries; the getter returns the stored list, not a copy.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：工作经历列表<p>
 */
public class ResumeExperienceListEntity {

	List<ResumeExperienceEntity> list;

	public List<ResumeExperienceEntity> getList() {
		return list;
	}

	public void setList(List<ResumeExperienceEntity> list) {
		this.list = list;
	}

}
