/*
 * Holds four lists of category options used as hardware-recruitment filters. The setters store
 * each list and the getters return it as is, with no copy or check.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：硬件招聘筛选实体类<p>
 */
public class HardWareCateEntity {

	/**
	 * The four fields are package-private, so code in the same package can set them without the
	 * setters, and a list that is never set stays null.
	 */
	List<CateEntity> cate;
	List<CateEntity> cate1;
	List<CateEntity> cate2;
	List<CateEntity> cate3;

	/**
	 * 职位福利
	 */
	public List<CateEntity> getCate() {
		return cate;
	}

	public void setCate(List<CateEntity> cate) {
		this.cate = cate;
	}

	/**
	 * 是否招聘
	 */
	public List<CateEntity> getCate1() {
		return cate1;
	}

	public void setCate1(List<CateEntity> cate1) {
		this.cate1 = cate1;
	}

	/**
	 * 部落
	 */
	public List<CateEntity> getCate2() {
		return cate2;
	}

	public void setCate2(List<CateEntity> cate2) {
		this.cate2 = cate2;
	}

	public List<CateEntity> getCate3() {
		return cate3;
	}

	public void setCate3(List<CateEntity> cate3) {
		this.cate3 = cate3;
	}

}
