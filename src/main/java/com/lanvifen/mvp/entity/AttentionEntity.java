/*
 * Wraps the followed-user rows under list; getList returns that held list itself, or null when the
 * key was absent.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：关注列表<p>
 */
public class AttentionEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One followed-user row; num, follow and type are Strings, so any numeric use needs parsing
     * and must cope with null.
     */
    public static class ListBean {
        private String follow;
        private String num;
        private String path;
        private String real_name;
        private String type;
        private String uid;

        public String getFollow() {
            return follow;
        }

        public String getNum() {
            return num;
        }

        public String getPath() {
            return path;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }
    }
}
