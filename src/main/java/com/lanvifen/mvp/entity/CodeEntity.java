/*
 * Holds a countdown length in seconds as a long, 0 when unset.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：验证码倒计时<p>
 */
public class CodeEntity {
    private long second;

    public long getSecond() {
        return second;
    }
}
