/*
 * Holds a video or training result as two strings, whatch and content, each set and read back
 * without checks.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：软硬件视频/培训回调<p>
 */
public class VedioTrainEntity {
    private String whatch;
    private String content;

    public String getWhatch() {
        return whatch;
    }

    public void setWhatch(String whatch) {
        this.whatch = whatch;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
