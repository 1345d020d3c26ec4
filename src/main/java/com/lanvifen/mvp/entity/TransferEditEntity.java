/*
 * Read-only record for editing an internet-café transfer: fourteen String fields and path as a
 * List of String. Place is held both as names (province, city) and as ids, and bus appears here
 * but not in TransferDetailEntity. Nothing assigns the fields inside the class.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：网吧转让编辑<p>
 */
public class TransferEditEntity {
    private String adr;
    private String bus;
    private String cid;
    private String city;
    private String cityid;
    private String cost;
    private String descr;
    private String florg;
    private String level;
    private String name;
    private List<String> path;
    private String price;
    private String province;
    private String provinceid;
    private String scale;

    public String getAdr() {
        return adr;
    }

    public String getBus() {
        return bus;
    }

    public String getCid() {
        return cid;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCost() {
        return cost;
    }

    public String getDescr() {
        return descr;
    }

    public String getFlorg() {
        return florg;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    /**
     * Plain Strings here, not PathEntity objects as in TransferDetailEntity; the stored list
     * itself is returned, possibly null.
     */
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

    public String getScale() {
        return scale;
    }
}
