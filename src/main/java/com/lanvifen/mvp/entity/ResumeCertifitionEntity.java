/*
 * Read-only record of a resume's basic information, all sixteen fields Strings with getters only.
 * Place appears twice, as names (province, city) and as ids (provinceid, cityid), and edu sits
 * beside eduid; each pair is kept separately and nothing here keeps them consistent. Nothing
 * assigns the fields inside the class, so each getter returns null until the object is filled from
 * outside.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：简历基本信息<p>
 */
public class ResumeCertifitionEntity {
    private String birthday;
    private String city;
    private String cityid;
    private String descr;
    private String edu;
    private String eduid;
    private String email;
    private String id;
    private String mobile;
    private String name;
    private String path;
    private String province;
    private String provinceid;
    private String sex;
    private String uid;
    private String worklift;

    public String getBirthday() {
        return birthday;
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

    public String getEdu() {
        return edu;
    }

    public String getEduid() {
        return eduid;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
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

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getWorklift() {
        return worklift;
    }
}
