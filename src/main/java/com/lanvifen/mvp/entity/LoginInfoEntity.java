/*
 * Holds the login reply: user id, token, and the user's province and city as both names and ids,
 * all Strings.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：登录信息<p>
 */
public class LoginInfoEntity {
    private String uid;
    /**
     * Kept as the raw String; no check of its form is made here.
     */
    private String token;
    private String province;
    private String provinceid;
    private String city;
    private String cityid;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getCity() {
        return city;
    }

    public String getCityid() {
        return cityid;
    }
}
