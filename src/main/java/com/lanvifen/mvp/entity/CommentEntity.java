/*
 * Wraps the rows of a comment list under list; getList returns the held list itself, or null when
 * absent.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：评论列表<p>
 */
public class CommentEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One comment row; ctime stays the raw String as sent, with no date parsing here.
     */
    public static class ListBean {
        private String content;
        private String ctime;
        private String name;
        private String path;
        private String real_name;
        private String type;

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }

        public String getName() {
            return name;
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
    }
}
