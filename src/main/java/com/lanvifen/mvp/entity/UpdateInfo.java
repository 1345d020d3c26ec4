/*
 * Version-update data with four String fields: content, forces, number and url; forces and number
 * stay Strings, so callers do any parsing.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：版本更新<p>
 */
public class UpdateInfo {
    private String content;
    private String forces;
    private String number;
    private String url;

    public String getContent() {
        return content;
    }

    public String getForces() {
        return forces;
    }

    public String getNumber() {
        return number;
    }

    public String getUrl() {
        return url;
    }
}
