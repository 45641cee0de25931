/*
 * Holds an on-demand movie's details as stored locally. id is the local key and movieId identifies
 * the movie itself. Text fields such as tags, actor and region are single strings. The isVip flag
 * has two pairs of accessors that read and write the same field.
 */
package com.cydatia.tlmovie.entity;

/**
 * 点播影片（movieId 为服务器的影片 id，id 为本地表的主键）
 */
public class Movie {

    /**
     * Nullable local primary key, separate from movieId.
     */
    private Long id;
    /**
     * Movie number carried with the data, used to identify the movie apart from the local row.
     */
    private int movieId;
    private String name;
    private String poster;
    /**
     * Stored as a String, so any numeric score must be parsed by the caller.
     */
    private String rank;
    /**
     * Numeric category, matching the category numbers used by CategoryTag and MovieType.
     */
    private int category;
    private String description;
    /**
     * One string holding all tags, not a list.
     */
    private String tags;
    private String actor;
    private String region;
    /**
     * Plain int, so a missing year reads as 0.
     */
    private int year;
    private String director;
    /**
     * Kept as an int, and 0 when absent.
     */
    private int totalsize;
    /**
     * Play count, also 0 when absent.
     */
    private int playtimes;
    private String latest;
    /**
     * A single flag behind both getIsVip/setIsVip and isVip/setVip.
     */
    private boolean isVip;

    /**
     * Leaves every field at its default: null references, 0 ints and false for isVip.
     */
    public Movie() {
    }

    /**
     * Sets all sixteen fields in declaration order, so argument order must match the field list.
     */
    public Movie(Long id, int movieId, String name, String poster, String rank, int category, String description, String tags, String actor, String region, int year, String director, int totalsize, int playtimes, String latest, boolean isVip) {
        this.id = id;
        this.movieId = movieId;
        this.name = name;
        this.poster = poster;
        this.rank = rank;
        this.category = category;
        this.description = description;
        this.tags = tags;
        this.actor = actor;
        this.region = region;
        this.year = year;
        this.director = director;
        this.totalsize = totalsize;
        this.playtimes = playtimes;
        this.latest = latest;
        this.isVip = isVip;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMovieId() {
        return movieId;
    }

    public void setMovieId(int movieId) {
        this.movieId = movieId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public int getTotalsize() {
        return totalsize;
    }

    public void setTotalsize(int totalsize) {
        this.totalsize = totalsize;
    }

    public int getPlaytimes() {
        return playtimes;
    }

    public void setPlaytimes(int playtimes) {
        this.playtimes = playtimes;
    }

    public String getLatest() {
        return latest;
    }

    public void setLatest(String latest) {
        this.latest = latest;
    }

    /**
     * Returns the same field as isVip() below.
     */
    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * Writes the same field as setIsVip.
     */
    public void setVip(boolean vip) {
        this.isVip = vip;
    }
}
