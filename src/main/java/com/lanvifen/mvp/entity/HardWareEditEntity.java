/*
 * Values loaded back into the hardware edit form; every scalar is a String, so none needs parsing
 * before it goes into text fields.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：硬件编辑<p>
 */
public class HardWareEditEntity {
    private String cid;
    private String descr;
    private String invoice;
    private String name;
    private String news;
    /**
     * Plain String paths, unlike the PathEntity list in the detail type.
     */
    private List<String> path;
    private String price;
    private String quiytime;
    private String stock;

    public String getCid() {
        return cid;
    }

    public String getDescr() {
        return descr;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getName() {
        return name;
    }

    public String getNews() {
        return news;
    }

    public List<String> getPath() {
        return path;
    }

    public String getPrice() {
        return price;
    }

    public String getQuiytime() {
        return quiytime;
    }

    public String getStock() {
        return stock;
    }
}
