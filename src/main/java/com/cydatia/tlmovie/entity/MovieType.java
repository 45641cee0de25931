/*
 * Holds a selectable on-demand type entry: a category number, a name and a selection flag.
 */
package com.cydatia.tlmovie.entity;

/**
 * 点播的类型标签：id 为点播分类，select 为是否选中
 */
public class MovieType {

    /**
     * A category number, not a database key.
     */
    private int id;
    private String name;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select;

    public MovieType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
