/*
 * Models the detail of one VIP video. Unlike the ordinary detail, the video sits in a single items
 * object and its synopsis is named description. Callers read items first, then its episode list.
 */
package com.cydatia.tlmovie.http.bean;

import java.util.List;

/**
 * VIP影片详细信息 (video/detail); items is one object, not a list: {"code":0,"items":{"id":1,
 * "name":"...","rank":"8.5","playtimes":120,"poster":"...","description":"...","tags":"...",
 * "actor":"...","region":"...","year":2019,"vodlist":[{"title":"第1集","url":"..."}]}}
 */
public class VipMovieInfoBean {
    private int code;
    /**
     * A single object, not a list: a JSON array at this key would not map onto this type.
     */
    private ItemsBean items;

    public int getCode() {
        return code;
    }

    public ItemsBean getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private String rank;
        private int playtimes;
        private String poster;
        /**
         * The synopsis key is already a legal Java name here, so no mapping annotation is used.
         */
        private String description;
        private String tags;
        private String actor;
        private String region;
        private int year;
        /**
         * The episodes in the order sent.
         */
        private List<VodlistBean> vodlist;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRank() {
            return rank;
        }

        public int getPlaytimes() {
            return playtimes;
        }

        public String getPoster() {
            return poster;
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

        public List<VodlistBean> getVodlist() {
            return vodlist;
        }

        /**
         * Same shape as VideoBean's episode type, but a distinct class, so the two can't be passed
         * for each other.
         */
        public static class VodlistBean {
            private String title;
            private String url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
