/*
 * Models the carousel channel reply: a count, then channels, each holding an ordered programme
 * list. Getters only hand back the parsed values.
 */
package com.cydatia.tlmovie.http.bean;

import java.util.List;

/**
 * 轮播频道: {"total":1,"items":[{"id":1,"name":"...","content":[{"index":0,"name":"...","url":"..."}]}]}
 */
public class CarouselChannelBean {
    private int total;
    /**
     * Each entry is one channel; its id and name come straight from the JSON.
     */
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private int id;
        private String name;
        /**
         * The channel's programme list, in play order.
         */
        private List<ContentBean> content;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Callers walk this list to play a channel's programmes one after another.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            /**
             * The programme's position as the server sends it; nothing here checks that it matches
             * its place in the list.
             */
            private int index;
            private String name;
            private String url;

            public int getIndex() {
                return index;
            }

            public String getName() {
                return name;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
