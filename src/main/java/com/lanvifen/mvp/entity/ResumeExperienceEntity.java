/*
 * Read-only record of one work-experience entry with six String fields; gotime and uptime are
 * plain Strings, so no date format or ordering between them is enforced here.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：工作经历<p>
 */
public class ResumeExperienceEntity {
    private String content;
    private String gotime;
    private String id;
    private String name;
    private String position;
    private String uptime;

    public String getContent() {
        return content;
    }

    public String getGotime() {
        return gotime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getUptime() {
        return uptime;
    }
}
