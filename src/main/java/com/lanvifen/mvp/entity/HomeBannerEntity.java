/*
 * Wraps banner entries under list; null when the key is absent.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：首页轮播图<p>
 */
public class HomeBannerEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One banner with an image path and a links target.
     */
    public static class ListBean {
        private String links;
        private String path;

        public String getLinks() {
            return links;
        }

        public String getPath() {
            return path;
        }
    }
}
