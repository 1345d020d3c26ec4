/*
 * Serializable holder of a single String, primary, which no code here assigns.
 */
package com.lanvifen.mvp.entity;

import java.io.Serializable;

/**
 * <p>文件描述：详情图片<p>
 */
public class PathEntity implements Serializable {
    private String primary;

    public String getPrimary() {
        return primary;
    }
}
