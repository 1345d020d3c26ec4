/*
 * Holds a list of received resume entries, each entry exposing only String fields through getters.
 * Neither class assigns its fields, so every getter returns null until the object is filled from
 * outside.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：收到的简历<p>
 */
public class MyNotifyEntity {
    private List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes are seen by every later
     * caller; it may be null.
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
        private String rid;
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

        public String getRid() {
            return rid;
        }

        public String getSex() {
            return sex;
        }

        public String getWorklift() {
            return worklift;
        }
    }
}
