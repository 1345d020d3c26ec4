/*
 * Read-only record of personal certification data, eight String fields, with place both as names
 * (province, city) and as ids (provinceid, cityid); birthday and sex are plain Strings with no
 * format checked here, and nothing in the class assigns the fields.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：个人认证<p>
 */
public class UserCertificationEntity {
    private String birthday;
    private String city;
    private String cityid;
    private String path;
    private String province;
    private String provinceid;
    private String real_name;
    private String sex;

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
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

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }
}
