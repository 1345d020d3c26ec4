/*
 * Pairs an areaid with a name; the empty constructor leaves both null, and nothing changes them
 * after construction.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：省市地区<p>
 */
public class AreaObj {
    private String areaid;
    private String name;

    public AreaObj() {
    }

    public AreaObj(String areaid, String name) {
        this.areaid = areaid;
        this.name = name;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getName() {
        return name;
    }
}
