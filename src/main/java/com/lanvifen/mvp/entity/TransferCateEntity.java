/*
 * Holds three category lists, cate to cate2, for the ownership-transfer filter, each stored and
 * returned as is.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：归属地转让筛选实体类<p>
 */
public class TransferCateEntity 
{
	List<CateEntity> cate;
	List<CateEntity> cate1;
	List<CateEntity> cate2;
	
	/**
	 * Unlike the four-list filter entities, this one has no cate3 list.
	 */
	public List<CateEntity> getCate2() {
		return cate2;
	}

	public void setCate2(List<CateEntity> cate2) {
		this.cate2 = cate2;
	}

	public List<CateEntity> getCate() {
		return cate;
	}

	public void setCate(List<CateEntity> cate) {
		this.cate = cate;
	}

	public List<CateEntity> getCate1() {
		return cate1;
	}

	public void setCate1(List<CateEntity> cate1) {
		this.cate1 = cate1;
	}
	 
	
}
