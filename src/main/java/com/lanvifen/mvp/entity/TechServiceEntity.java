/*
 * Wraps the local network-maintenance list; each ListBean has seven String fields, six shared with
 * TechServiceDetailEntity plus id, which the detail record lacks. Neither class assigns its
 * fields.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：本地网维列表<p>
 */
public class TechServiceEntity {
    private List<ListBean> list;

    /**
     * Returns the list field itself, null if it was never set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cityid;
        private String ctime;
        private String id;
        private String name;
        private String nature;
        private String price;
        private String provinceid;

        public String getCityid() {
            return cityid;
        }

        public String getCtime() {
            return ctime;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNature() {
            return nature;
        }

        public String getPrice() {
            return price;
        }

        public String getProvinceid() {
            return provinceid;
        }
    }
}
