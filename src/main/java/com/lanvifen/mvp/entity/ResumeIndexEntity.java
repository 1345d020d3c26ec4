/*
 * Wraps a resume list whose entries carry seven String fields read through getters; it matches
 * MyNotifyEntity.ListBean except that there is no rid field. Nothing assigns the fields inside
 * either class.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：简历列表<p>
 */
public class ResumeIndexEntity {
    private List<ListBean> list;

    /**
     * Returns the field itself, possibly null, and not a copy.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String birthday;
        private String edu;
        private String id;
        private String name;
        private String path;
        private String sex;
        private String worklift;

        public String getBirthday() {
            return birthday;
        }

        public String getEdu() {
            return edu;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getSex() {
            return sex;
        }

        public String getWorklift() {
            return worklift;
        }
    }
}
