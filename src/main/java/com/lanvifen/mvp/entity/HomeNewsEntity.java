/*
 * Wraps news list rows. Each row carries two image collections: path, a list of Strings, and
 * images, a list of ImageBean items with int sizes. Scalars, including hits and ctime, are
 * Strings, and any key that is not sent stays null.
 */
package com.lanvifen.mvp.entity;

import java.util.List;

/**
 * <p>文件描述：首页新闻列表<p>
 */
public class HomeNewsEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One news row; flags such as isimg, issatin, isvideo and advertising are Strings, so they are
     * compared as text.
     */
    public static class ListBean {
        private String advertising;
        private String ctime;
        private String hits;
        private String id;
        /**
         * Sized images; an entry whose width or height was never set holds 0, so a ratio of height
         * to width must guard against dividing by 0.
         */
        private List<ImageBean> images;
        private String isimg;
        private String issatin;
        private String isvideo;
        private String name;
        /**
         * Bare String paths, kept apart from images.
         */
        private List<String> path;
        private String right;
        private String types;
        private String url;

        public String getAdvertising() {
            return advertising;
        }

        public String getCtime() {
            return ctime;
        }

        public String getHits() {
            return hits;
        }

        public String getId() {
            return id;
        }

        public List<ImageBean> getImages() {
            return images;
        }

        public String getIsimg() {
            return isimg;
        }

        public String getIssatin() {
            return issatin;
        }

        public String getIsvideo() {
            return isvideo;
        }

        public String getName() {
            return name;
        }

        public List<String> getPath() {
            return path;
        }

        public String getRight() {
            return right;
        }

        public String getTypes() {
            return types;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * An image path with int width and height, each 0 when unset.
     */
    public static class ImageBean {
        private int height;
        private String path;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getPath() {
            return path;
        }

        public int getWidth() {
            return width;
        }
    }
}
