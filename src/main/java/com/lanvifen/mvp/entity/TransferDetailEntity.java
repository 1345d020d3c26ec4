/*
 * Read-only detail record of an internet-café transfer: twelve String fields, a list of PathEntity
 * images in path and a ShareObj in sharedata. Nothing in the class assigns them.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：网吧转让详情<p>
 */
public class TransferDetailEntity {
    private String adr;
    private String cid;
    private String cost;
    private String ctime;
    private String descr;
    private String florg;
    private String level;
    private String mobile;
    private String name;
    private List<PathEntity> path;
    private String price;
    private String real_name;
    private String scale;
    private ShareObj sharedata;

    public String getAdr() {
        return adr;
    }

    public String getCid() {
        return cid;
    }

    public String getCost() {
        return cost;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescr() {
        return descr;
    }

    public String getFlorg() {
        return florg;
    }

    public String getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike TransferEditEntity, where path is a List of String, each image here is a PathEntity
     * whose primary field holds the value; the stored list itself is returned and may be null.
     */
    public List<PathEntity> getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getScale() {
        return scale;
    }

    public ShareObj getSharedata() {
        return sharedata;
    }
}
