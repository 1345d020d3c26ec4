/*
 * Holds the design filter categories as CateEntity items, deduplicable by id.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：装修设计筛选<p>
 */
public class DesignCateEntity {
    private List<CateEntity> cate;

    public List<CateEntity> getCate() {
        return cate;
    }
}
