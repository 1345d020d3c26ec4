/*
 * Read-only franchise detail: text fields as Strings, images as a list of PathEntity items, and a
 * ShareObj. Keys that are not sent stay null.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：加盟详情<p>
 */
public class JoinDetailEntity {
    private String address;
    /**
     * Only the ids are kept here, with no province or city names.
     */
    private String cityid;
    private String company_name;
    private String cpath;
    private String ctime;
    private String descr;
    private String mobile;
    private String name;
    private String num;
    /**
     * PathEntity items; the edit type keeps the same key as Strings.
     */
    private List<PathEntity> path;
    private String price;
    private String provinceid;
    private ShareObj sharedata;
    private String username;
    private String userphone;

    public String getAddress() {
        return address;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCpath() {
        return cpath;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDescr() {
        return descr;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public List<PathEntity> getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public ShareObj getSharedata() {
        return sharedata;
    }

    public String getUsername() {
        return username;
    }

    public String getUserphone() {
        return userphone;
    }
}
