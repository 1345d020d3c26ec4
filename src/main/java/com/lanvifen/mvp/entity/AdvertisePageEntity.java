/*
 * Read-only launch ad data: a path, links, and a second count kept as int, which is 0 when it was
 * never set.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：启动页广告<p>
 */
public class AdvertisePageEntity {
    private String links;
    private String path;
    private int second;

    public String getLinks() {
        return links;
    }

    public String getPath() {
        return path;
    }

    public int getSecond() {
        return second;
    }
}
