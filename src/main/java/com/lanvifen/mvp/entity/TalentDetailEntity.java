/*
 * Read-only record of a recruitment detail: fifteen String fields plus a nested ShareObj in
 * sharedata. Values such as nums and salary are kept as Strings, so any parsing or arithmetic is
 * left to callers. No field is assigned in the class.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：招聘详情<p>
 */
public class TalentDetailEntity {
    private String address;
    private String cityid;
    private String company_name;
    private String companyinfo;
    private String content;
    private String cpath;
    private String delivery;
    private String descr;
    private String edu;
    private String experienceid;
    private String name;
    private String nums;
    private String salary;
    private ShareObj sharedata;
    private String uid;
    private String worknat;

    public String getAddress() {
        return address;
    }

    public String getCityid() {
        return cityid;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompanyinfo() {
        return companyinfo;
    }

    public String getContent() {
        return content;
    }

    public String getCpath() {
        return cpath;
    }

    public String getDelivery() {
        return delivery;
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

    public String getNums() {
        return nums;
    }

    public String getSalary() {
        return salary;
    }

    /**
     * Returns the nested share object directly; it is null when the source had no sharedata, so
     * check before reading its fields.
     */
    public ShareObj getSharedata() {
        return sharedata;
    }

    public String getUid() {
        return uid;
    }

    public String getWorknat() {
        return worknat;
    }
}
