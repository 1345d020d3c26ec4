/*
 * Describes one home menu entry: a name, an int resource value and a new flag.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：首页菜单<p>
 */
public class HomeTypeEntity {
	private String name;
	/**
	 * ivres can be set through the constructor or the setter and is returned unchanged.
	 */
	private int ivres;
	private boolean isNew;

	public HomeTypeEntity() {
		super();
	}

	public HomeTypeEntity(String name, int ivres, boolean isNew) {
		super();
		this.name = name;
		this.ivres = ivres;
		this.isNew = isNew;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIvres() {
		return ivres;
	}

	public void setIvres(int ivres) {
		this.ivres = ivres;
	}

	public boolean isNew() {
		return isNew;
	}

	/**
	 * The setter for the isNew field is named setNew, matching the getter isNew.
	 */
	public void setNew(boolean aNew) {
		isNew = aNew;
	}
}
