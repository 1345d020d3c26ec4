/*
 * Read-only record for editing a local network-maintenance item: nine String fields, with place
 * both as names (province, city) and as ids (provinceid, cityid), and with cid, which
 * TechServiceDetailEntity lacks. Nothing assigns the fields here.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：本地网维编辑<p>
 */
public class TechServiceEditEntity {
    private String cid;
    private String city;
    private String cityid;
    private String descr;
    private String name;
    private String nature;
    private String price;
    private String province;
    private String provinceid;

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

    public String getNature() {
        return nature;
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
}
