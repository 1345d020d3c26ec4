/*
 * Read-only design detail: text fields as Strings, plus a path list of PathEntity items and a
 * sharedata ShareObj. A field that is not sent stays null, so list users must guard against null.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：装修设计详情<p>
 */
public class DesignDetailEntity {
    private String cid;
    private String cpath;
    private String descr;
    private String measure;
    private String mobile;
    private String name;
    /**
     * Holds PathEntity items, where the edit form uses plain Strings for the same key.
     */
    private List<PathEntity> path;
    private String price;
    private String real_name;
    /**
     * Null when the reply carries no sharedata.
     */
    private ShareObj sharedata;
    private String type;

    public String getCid() {
        return cid;
    }

    public String getCpath() {
        return cpath;
    }

    public String getDescr() {
        return descr;
    }

    public String getMeasure() {
        return measure;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public List<PathEntity> getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getReal_name() {
        return real_name;
    }

    public ShareObj getSharedata() {
        return sharedata;
    }

    public String getType() {
        return type;
    }
}
