/*
 * Read-only record of a job intention with six String fields; position and price each come with a
 * separate id field (positionid, priceid), and nothing here keeps a name and its id in step.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：求职意向<p>
 */
public class ResumeExpectEntity {
    private String other;
    private String position;
    private String positionid;
    private String price;
    private String priceid;
    private String worknat;

    public String getOther() {
        return other;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionid() {
        return positionid;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceid() {
        return priceid;
    }

    public String getWorknat() {
        return worknat;
    }
}
