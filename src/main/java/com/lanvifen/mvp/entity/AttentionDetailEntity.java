/*
 * Read-only details of one followed user, all kept as Strings, including follow and type, so
 * callers compare text; any key that is not sent stays null.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：关注用户详情<p>
 */
public class AttentionDetailEntity {
    private String cover;
    private String follow;
    private String main;
    private String path;
    private String type;

    public String getCover() {
        return cover;
    }

    public String getFollow() {
        return follow;
    }

    public String getMain() {
        return main;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }
}
