/*
 * Carries only an int type, 0 when unset.
 */
package com.lanvifen.mvp.entity;

/**
 * <p>文件描述：首页列表项<p>
 */
public class HomeEntity {
    private int type;

    public int getType() {
        return type;
    }
}
