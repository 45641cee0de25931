/*
 * Models the VIP video list: a status code and items with poster, description and credits. Unlike
 * the ordinary list, it has no score, play count, page count or series progress.
 */
package com.cydatia.tlmovie.http.bean;

import java.util.List;

/**
 * VIP点播列表 (videos): {"code":0,"items":[{"id":1,"name":"...","poster":"...","category":1,
 * "description":"...","tags":"...","actor":"...","region":"...","year":2019}]}
 */
public class MovieVipBean {
    /**
     * Status code of the reply; the example shows 0.
     */
    private int code;
    private List<ItemsBean> items;

    public int getCode() {
        return code;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private String poster;
        private int category;
        /**
         * The synopsis arrives under "description" here, not "abstract", so no name mapping is
         * needed.
         */
        private String description;
        private String tags;
        private String actor;
        private String region;
        /**
         * Release year as a number.
         */
        private int year;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPoster() {
            return poster;
        }

        public int getCategory() {
            return category;
        }

        public String getDescription() {
            return description;
        }

        public String getTags() {
            return tags;
        }

        public String getActor() {
            return actor;
        }

        public String getRegion() {
            return region;
        }

        public int getYear() {
            return year;
        }
    }
}
