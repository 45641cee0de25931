/*
 * Models the recommendation list: each item points at a video by id and names its category both by
 * id and by text, with poster and title for display.
 */
package com.cydatia.tlmovie.http.bean;

import java.util.List;

/**
 * 推荐: {"items":[{"vodid":1,"cid":1,"category":"电影","name":"...","poster":"..."}]}
 */
public class RecommendBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * The video's id, named vodid in the JSON.
         */
        private int vodid;
        /**
         * Category id; category is its name.
         */
        private int cid;
        /**
         * Text such as "电影", unlike the numeric category in the video list.
         */
        private String category;
        private String name;
        private String poster;

        public int getVodid() {
            return vodid;
        }

        public int getCid() {
            return cid;
        }

        public String getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }

        public String getPoster() {
            return poster;
        }
    }
}
