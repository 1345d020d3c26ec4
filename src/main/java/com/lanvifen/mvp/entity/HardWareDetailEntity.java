/*
 * Read-only hardware detail, with every scalar kept as a String and images as a list of PathEntity
 * items. Price and stock are text, so arithmetic needs parsing that tolerates null. A missing key
 * leaves its field null.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：硬件详情<p>
 */
public class HardWareDetailEntity {
    private String cid;
    private String ctime;
    private String descr;
    private String invoice;
    private String mobile;
    private String name;
    private String news;
    /**
     * PathEntity items; the edit type keeps the same key as plain Strings.
     */
    private List<PathEntity> path;
    private String price;
    private String quiytime;
    /**
     * Kept next to quiytime as its own String; neither is derived from the other here.
     */
    private String quiytime_time;
    private String real_name;
    private ShareObj sharedata;
    private String stock;
    private String type;
    /**
     * A single String, separate from the path list above.
     */
    private String upath;

    public String getCid() {
        return cid;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescr() {
        return descr;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNews() {
        return news;
    }

    public List<PathEntity> getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getQuiytime() {
        return quiytime;
    }

    public String getQuiytime_time() {
        return quiytime_time;
    }

    public String getReal_name() {
        return real_name;
    }

    public ShareObj getSharedata() {
        return sharedata;
    }

    public String getStock() {
        return stock;
    }

    public String getType() {
        return type;
    }

    public String getUpath() {
        return upath;
    }
}
