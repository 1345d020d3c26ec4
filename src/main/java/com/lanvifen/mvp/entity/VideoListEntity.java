/*
 * Wraps a video list; each ListBean has five String fields and one int, ifintegral, which reads as
 * 0 both when the source gave 0 and when it gave nothing, since the class never assigns it.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：视频列表<p>
 */
public class VideoListEntity {
    private List<ListBean> list;

    /**
     * Returns the stored list itself, possibly null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String hits;
        private String id;
        private int ifintegral;
        private String integral;
        private String name;
        private String path;

        public String getHits() {
            return hits;
        }

        public String getId() {
            return id;
        }

        public int getIfintegral() {
            return ifintegral;
        }

        public String getIntegral() {
            return integral;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }
    }
}
