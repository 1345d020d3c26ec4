/*
 * Wraps the list of id-name entries used as home page titles, with no copying.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：首页标题列表<p>
 */
public class HomeTitleEntity {

	List<IdNameEntity> list;

	public List<IdNameEntity> getList() {
		return list;
	}

	public void setList(List<IdNameEntity> list) {
		this.list = list;
	}

}
