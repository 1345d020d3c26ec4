/*
 * Wraps the internet-café transfer list; each ListBean carries seven String fields, with path as a
 * single String rather than the list used by the detail and edit records. Neither class assigns
 * its fields.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：网吧转让列表<p>
 */
public class TransferEntity {
    private List<ListBean> list;

    /**
     * Returns the stored list itself, null if never set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cid;
        private String cost;
        private String ctime;
        private String id;
        private String level;
        private String name;
        private String path;

        public String getCid() {
            return cid;
        }

        public String getCost() {
            return cost;
        }

        public String getCtime() {
            return ctime;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
