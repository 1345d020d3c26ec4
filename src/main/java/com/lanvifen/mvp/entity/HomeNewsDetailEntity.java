/*
 * Read-only news detail with a ShareObj for sharing. All scalars are Strings, so flags such as
 * is_follow and isvideo are compared as text, and any key that is not sent stays null.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：新闻详情<p>
 */
public class HomeNewsDetailEntity {
    private String ctime;
    private String gpath;
    /**
     * These flags are Strings, not booleans, so a check must match the exact text the server
     * sends.
     */
    private String is_follow;
    private String isregister;
    private String issatin;
    private String isvideo;
    private String links;
    private String name;
    private String real_name;
    /**
     * Null when the reply carries no sharedata.
     */
    private ShareObj sharedata;
    private String type;
    private String uid;
    private String upath;
    private String urls;

    public String getCtime() {
        return ctime;
    }

    public String getGpath() {
        return gpath;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getIsregister() {
        return isregister;
    }

    public String getIssatin() {
        return issatin;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public String getLinks() {
        return links;
    }

    public String getName() {
        return name;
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

    public String getUid() {
        return uid;
    }

    public String getUpath() {
        return upath;
    }

    public String getUrls() {
        return urls;
    }
}
