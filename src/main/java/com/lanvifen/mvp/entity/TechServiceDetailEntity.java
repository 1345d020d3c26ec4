/*
 * Read-only detail record for a local network-maintenance item: nine String fields plus a ShareObj
 * in sharedata. Place comes only as provinceid and cityid, and price stays a String. Nothing in
 * the class assigns the fields, so getters return null until it is populated from outside.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：本地网维详情<p>
 */
public class TechServiceDetailEntity {
    private String cityid;
    private String ctime;
    private String descr;
    private String mobile;
    private String name;
    private String nature;
    private String price;
    private String provinceid;
    private String real_name;
    private ShareObj sharedata;

    public String getCityid() {
        return cityid;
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

    public String getNature() {
        return nature;
    }

    public String getPrice() {
        return price;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getReal_name() {
        return real_name;
    }

    public ShareObj getSharedata() {
        return sharedata;
    }
}
