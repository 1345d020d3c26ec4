/*
 * Read-only view of personal-centre data: String fields plus four int fields, ifsign, recruit,
 * registration and supply. No field is assigned in the class, so the getters return null, or 0 for
 * the ints, until the object is populated from outside.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：个人中心资料<p>
 */
public class PersonDataEntity {
    private int ifsign;
    private String integral;
    private String integralurl;
    private String mobile;
    private String path;
    private String real_name;
    private int recruit;
    private int registration;
    private String signurl;
    private int supply;
    private String type;

    /**
     * Returns 0 both when the value is 0 and when it was never set.
     */
    public int getIfsign() {
        return ifsign;
    }

    public String getIntegral() {
        return integral;
    }

    public String getIntegralurl() {
        return integralurl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPath() {
        return path;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getRecruit() {
        return recruit;
    }

    public int getRegistration() {
        return registration;
    }

    public String getSignurl() {
        return signurl;
    }

    public int getSupply() {
        return supply;
    }

    public String getType() {
        return type;
    }
}
