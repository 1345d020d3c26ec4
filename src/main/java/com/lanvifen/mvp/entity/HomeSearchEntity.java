/*
 * Wraps the list of id-name entries for home search content; the getter returns the stored list
 * itself.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：首页搜索内容<p>
 */
public class HomeSearchEntity {
	List<IdNameEntity> list;

	public List<IdNameEntity> getList() {
		return list;
	}

	public void setList(List<IdNameEntity> list) {
		this.list = list;
	}

}
