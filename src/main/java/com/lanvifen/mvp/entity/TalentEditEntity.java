/*
 * Read-only record for editing a recruitment post: thirteen String fields with getters only. Place
 * is held twice, as province and city names and as provinceid and cityid, and worknat appears only
 * as worknatname, unlike TalentDetailEntity which has worknat; code that copies between the two
 * must map these by hand. Nothing here assigns the fields.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：招聘编辑<p>
 */
public class TalentEditEntity {
    private String address;
    private String city;
    private String cityid;
    private String content;
    private String descr;
    private String edu;
    private String experienceid;
    private String name;
    private String positionid;
    private String province;
    private String provinceid;
    private String salary;
    private String worknatname;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }

    public String getContent() {
        return content;
    }

    public String getDescr() {
        return descr;
    }

    public String getEdu() {
        return edu;
    }

    public String getExperienceid() {
        return experienceid;
    }

    public String getName() {
        return name;
    }

    public String getPositionid() {
        return positionid;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getSalary() {
        return salary;
    }

    public String getWorknatname() {
        return worknatname;
    }
}
