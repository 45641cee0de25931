/*
 * Models the banner carousel reply as plain fields named after its JSON keys, with getters only,
 * so callers can read the total, the switch interval and the picture sources but can't change
 * them.
 */
package com.cydatia.tlmovie.http.bean;

import java.util.List;

/**
 * 点播轮播图: {"total":2,"interval":"5","items":[{"src":"http://.../a.png"}]}
 */
public class BannerBean {
    private int total;
    /**
     * Seconds between pictures, sent as a String.
     */
    private String interval;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    /**
     * The interval comes back as text, so a caller must parse it itself: "5" becomes 5 seconds.
     */
    public String getInterval() {
        return interval;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * The picture address, used as given.
         */
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
