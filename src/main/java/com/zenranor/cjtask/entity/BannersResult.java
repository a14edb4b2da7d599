package com.zenranor.cjtask.entity;

import java.util.List;

/**
 * Home page banners; the screen shows the images of the first banner.
 */
public class BannersResult {

    public int code;
    public String message;
    public BannersData data;

    public int getCode() {
        return code;
    }

    public BannersData getData() {
        return data;
    }

    public static class BannersData {

        /**
         * Null when the key is missing; check for null and for an empty list before reading the
         * first banner.
         */
        public List<BannersBean> banners;

        public List<BannersBean> getBanners() {
            return banners;
        }
    }

    public static class BannersBean {

        /**
         * Each banner holds several images, each with its own type and target.
         */
        public List<BannerImageBean> images;

        public List<BannerImageBean> getImages() {
            return images;
        }
    }

    /**
     * type is "link" (to is a web address), "internal" or "download"; value is the image URL.
     */
    public static class BannerImageBean {

        public String type;
        public String to;
        public String value;

        public String getType() {
            return type;
        }

        public String getTo() {
            return to;
        }

        public String getValue() {
            return value;
        }
    }
}
