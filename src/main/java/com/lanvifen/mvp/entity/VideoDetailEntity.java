/*
 * Read-only record of a video detail: nine String fields and a ShareObj in sharedata. num stays a
 * String, so callers parse it. No field is assigned in the class, so getters return null until it
 * is filled from outside.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：视频详情<p>
 */
public class VideoDetailEntity {
    private String ctime;
    private String descr;
    private String guest;
    private String name;
    private String num;
    private String real_name;
    private ShareObj sharedata;
    private String type;
    private String upath;
    private String url;

    public String getCtime() {
        return ctime;
    }

    public String getDescr() {
        return descr;
    }

    public String getGuest() {
        return guest;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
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

    public String getUpath() {
        return upath;
    }

    public String getUrl() {
        return url;
    }
}
