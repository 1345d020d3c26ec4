/*
 * Fluent options object for a toolbar: each setter stores one value and returns this, so calls
 * chain as new ToolbarBuilder().setTitle(t).setShowBack(false). Getters only read the fields and
 * nothing is validated, so any int, negative ones included, is accepted as an image id or colour.
 */
package com.lanvifen.mvp.entity;

/**
 * Options for BaseActivity/BaseFragment.initToolBar. Image ids and the colour are 0 when unset.
 */
public class ToolbarBuilder {
    /**
     * title and subTitle stay null until set.
     */
    private String title;
    private String subTitle;
    private int mRightImg1;
    private int mRightImg2;
    private int mLeftImg1;
    private int mToolbarBackColor;
    /**
     * Both flags start true, so isShowBack and isTitleShow return true on a builder nobody has
     * configured; setShowBack(false) or setTitleShow(false) turns them off.
     */
    private boolean showBack = true;
    private boolean titleShow = true;

    public String getTitle() {
        return title;
    }

    public ToolbarBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public ToolbarBuilder setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public int getmRightImg1() {
        return mRightImg1;
    }

    public ToolbarBuilder setmRightImg1(int mRightImg1) {
        this.mRightImg1 = mRightImg1;
        return this;
    }

    public int getmRightImg2() {
        return mRightImg2;
    }

    public ToolbarBuilder setmRightImg2(int mRightImg2) {
        this.mRightImg2 = mRightImg2;
        return this;
    }

    public int getmLeftImg1() {
        return mLeftImg1;
    }

    public ToolbarBuilder setmLeftImg1(int mLeftImg1) {
        this.mLeftImg1 = mLeftImg1;
        return this;
    }

    public int getmToolbarBackColor() {
        return mToolbarBackColor;
    }

    public ToolbarBuilder setmToolbarBackColor(int mToolbarBackColor) {
        this.mToolbarBackColor = mToolbarBackColor;
        return this;
    }

    public boolean isShowBack() {
        return showBack;
    }

    public ToolbarBuilder setShowBack(boolean showBack) {
        this.showBack = showBack;
        return this;
    }

    public boolean isTitleShow() {
        return titleShow;
    }

    public ToolbarBuilder setTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }
}
