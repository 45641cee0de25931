/*
 * Holds an on-demand region name with an optional local key. This is the entity that RegionDao
 * maps to the REGION table.
 */
package com.cydatia.tlmovie.entity;

/**
 * 点播地区
 */
public class Region {

    private Long id;
    private String name;

    /**
     * Leaves id null, so the DAO lets SQLite assign it on insert.
     */
    public Region(String name) {
        this.name = name;
    }

    /**
     * Full form used by RegionDao.readEntity.
     */
    public Region(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
