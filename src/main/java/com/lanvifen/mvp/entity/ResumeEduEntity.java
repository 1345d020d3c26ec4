/*
 * Read-only record of one education entry with six String fields, edu beside eduid among them; no
 * field is assigned here, so every getter returns null until filled from outside.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：教育经历<p>
 */
public class ResumeEduEntity {
    private String edu;
    private String eduid;
    private String gradu;
    private String id;
    private String major;
    private String name;

    public String getEdu() {
        return edu;
    }

    public String getEduid() {
        return eduid;
    }

    public String getGradu() {
        return gradu;
    }

    public String getId() {
        return id;
    }

    public String getMajor() {
        return major;
    }

    public String getName() {
        return name;
    }
}
