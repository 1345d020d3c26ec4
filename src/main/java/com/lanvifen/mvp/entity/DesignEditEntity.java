/*
 * Values loaded back into the design edit form, all as Strings; a missing key stays null.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：装修设计编辑<p>
 */
public class DesignEditEntity {
    private String cid;
    private String descr;
    private String measure;
    private String name;
    /**
     * Plain String paths here, unlike the PathEntity list in the detail type.
     */
    private List<String> path;
    private String price;

    public String getCid() {
        return cid;
    }

    public String getDescr() {
        return descr;
    }

    public String getMeasure() {
        return measure;
    }

    public String getName() {
        return name;
    }

    public List<String> getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }
}
