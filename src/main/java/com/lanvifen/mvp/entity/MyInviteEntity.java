/*
 * Wraps the user's job-posting rows under list; getList returns null when absent.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：我的招聘<p>
 */
public class MyInviteEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One posting row; most fields are Strings, but resume and resume1 are ints.
     */
    public static class ListBean {
        private String cityid;
        private String company_name;
        private String ctime;
        private String edu;
        private String experienceid;
        private String id;
        private String name;
        private String path;
        private String provinceid;
        /**
         * Both counts are ints and read 0 when the key was not sent, so a missing value looks the
         * same as a zero.
         */
        private int resume;
        private int resume1;
        private String salary;

        public String getCityid() {
            return cityid;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCtime() {
            return ctime;
        }

        public String getEdu() {
            return edu;
        }

        public String getExperienceid() {
            return experienceid;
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

        public String getProvinceid() {
            return provinceid;
        }

        public int getResume() {
            return resume;
        }

        public int getResume1() {
            return resume1;
        }

        public String getSalary() {
            return salary;
        }
    }
}
