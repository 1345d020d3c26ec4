/*
 * Wraps franchise list rows under list; null when the key is absent.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：加盟列表<p>
 */
public class JoinEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row; provinceid and cityid are ids only, and price and num are Strings.
     */
    public static class ListBean {
        private String cityid;
        private String id;
        private String name;
        private String num;
        private String path;
        private String price;
        private String provinceid;

        public String getCityid() {
            return cityid;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public String getPath() {
            return path;
        }

        public String getPrice() {
            return price;
        }

        public String getProvinceid() {
            return provinceid;
        }
    }
}
