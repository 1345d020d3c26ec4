/*
 * Values loaded back into the franchise edit form, holding both the names and the ids of province
 * and city, all as Strings.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：加盟编辑<p>
 */
public class JoinEditEntity {
    private String cid;
    /**
     * The name and its id are two separate fields, and nothing here keeps them consistent with
     * each other.
     */
    private String city;
    private String cityid;
    private String descr;
    private String name;
    private String num;
    /**
     * Plain String paths, unlike the detail type.
     */
    private List<String> path;
    private String price;
    private String province;
    private String provinceid;
    private String regtime;

    public String getCid() {
        return cid;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getDescr() {
        return descr;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public List<String> getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getRegtime() {
        return regtime;
    }
}
