/*
 * Models the detail of one on-demand video: credits, score, play count and its episodes in order.
 * Gson fills the fields by JSON key, with one explicit mapping for the synopsis.
 */
package com.cydatia.tlmovie.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 影片详细信息 (vodinfo): {"code":0,"id":1,"name":"...","rank":"8.5","playtimes":120,
 * "poster":"...","abstract":"...","tags":"...","director":"...","actor":"...","region":"...",
 * "year":2019,"vodlist":[{"title":"第1集","url":"..."}]}
 */
public class VideoBean {
    /**
     * Status code of the reply; the example shows 0.
     */
    private int code;
    private int id;
    private String name;
    private String rank;
    private int playtimes;
    private String poster;
    /**
     * "abstract" can't be a Java field name, so this annotation binds the key to abstractX.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String tags;
    private String director;
    private String actor;
    private String region;
    private int year;
    /**
     * One entry per episode or source, in the order sent; a film has one entry, e.g. "第1集".
     */
    private List<VodlistBean> vodlist;

    public int getCode() {
        return code;
    }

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

    public String getAbstractX() {
        return abstractX;
    }

    public String getTags() {
        return tags;
    }

    public String getDirector() {
        return director;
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
     * An episode's title and play address.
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
