/*
 * Holds two filter lists, cate and cate1, both of CateEntity, each returned as the stored list
 * itself, possibly null.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：本地网维筛选<p>
 */
public class TechServiceCateEntity {
    private List<CateEntity> cate;
    private List<CateEntity> cate1;

    public List<CateEntity> getCate() {
        return cate;
    }

    public List<CateEntity> getCate1() {
        return cate1;
    }
}
