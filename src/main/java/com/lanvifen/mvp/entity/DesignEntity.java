/*
 * Wraps design list rows under list; getList returns null when the key is absent.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：装修设计列表<p>
 */
public class DesignEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One row with id, name and path as Strings.
     */
    public static class ListBean {
        private String id;
        private String name;
        private String path;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
