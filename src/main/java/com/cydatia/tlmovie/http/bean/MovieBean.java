/*
 * Models one page of the video-on-demand list: the page count plus the items, each with poster,
 * score, credits and series progress. Gson maps JSON keys onto fields by name, and one field is
 * mapped explicitly. The reply's total is not kept.
 */
package com.cydatia.tlmovie.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 点播列表 (vodlist): {"total":45,"pages":3,"items":[{"id":1,"name":"...","poster":"...",
 * "rank":"8.5","category":1,"abstract":"...","tags":"...","actor":"...","region":"...",
 * "year":2019,"director":"...","totalsize":0,"playtimes":120,"latest":"12"}]}
 */
public class MovieBean {
    /**
     * Number of pages at the requested perpage.
     */
    private int pages;
    /**
     * Only pages and items are kept, so a caller pages by pages count, not by total.
     */
    private List<ItemsBean> items;

    public int getPages() {
        return pages;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        private String poster;
        /**
         * Score, e.g. "8.5".
         */
        private String rank;
        /**
         * A numeric category, unlike the recommend list, which sends the category as text.
         */
        private int category;
        /**
         * "abstract" is a Java keyword, so the field takes another name and this annotation ties
         * it back to the JSON key.
         */
        @SerializedName("abstract")
        private String abstractX;
        private String tags;
        private String actor;
        private String region;
        /**
         * A number here, not text.
         */
        private int year;
        private String director;
        /**
         * Number of episodes of a series, 0 for a film.
         */
        private int totalsize;
        /**
         * Play count, as sent.
         */
        private int playtimes;
        /**
         * Latest episode a series has reached, e.g. "12"; empty for a film.
         */
        private String latest;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPoster() {
            return poster;
        }

        public String getRank() {
            return rank;
        }

        public int getCategory() {
            return category;
        }

        public String getAbstractX() {
            return abstractX;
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

        public String getDirector() {
            return director;
        }

        /**
         * Together with latest, this lets a caller tell how far a series has got, e.g. 12 of 40.
         */
        public int getTotalsize() {
            return totalsize;
        }

        public int getPlaytimes() {
            return playtimes;
        }

        public String getLatest() {
            return latest;
        }
    }
}
