/*
 * Wraps hardware list rows under list; getList returns the held list itself, or null when absent.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：硬件列表<p>
 */
public class HardWareEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One list row; price, stock and unread are Strings, so counts must be parsed and null-checked
     * before use.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String path;
        private String price;
        private String stock;
        private String unread;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getPrice() {
            return price;
        }

        public String getStock() {
            return stock;
        }

        public String getUnread() {
            return unread;
        }
    }
}
