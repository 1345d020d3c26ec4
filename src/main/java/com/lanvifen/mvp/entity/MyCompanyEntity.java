/*
 * Read-only company profile; area, province and city each come as their own String, names beside
 * ids.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：我的公司<p>
 */
public class MyCompanyEntity {
    private String address;
    /**
     * A separate String from provinceid and cityid; nothing here ties them together.
     */
    private String areaid;
    private String city;
    private String cityid;
    private String company_name;
    private String introduction;
    private String path;
    private String province;
    private String provinceid;
    private String register_time;

    public String getAddress() {
        return address;
    }

    public String getAreaid() {
        return areaid;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPath() {
        return path;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getRegister_time() {
        return register_time;
    }
}
