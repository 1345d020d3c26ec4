/*
 * Holds one message-center item: an ID plus isvideo and issatin, all stored as strings rather than
 * booleans.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：消息中心<p>
 */
public class NewInfoEntity 
{
    private String id;
    /**
     * No value is parsed or checked here, so callers work with the raw strings.
     */
    private String isvideo;
    private String issatin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getIssatin() {
        return issatin;
    }

    public void setIssatin(String issatin) {
        this.issatin = issatin;
    }
}
