/*
 * Four String values used for sharing: title, content, url and image. Only getters exist, so
 * nothing here sets them.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：分享内容<p>
 */
public class ShareObj {
    private String title;
    private String content;
    private String url;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
