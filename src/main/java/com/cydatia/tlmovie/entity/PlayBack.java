/*
 * Mutable record for one playback entry: a numeric tableId kept apart from a string id, plus
 * program, day, time and m3u8 strings, set through the six-argument constructor or the setters.
 */
package com.cydatia.tlmovie.entity;

public class PlayBack {

    /**
     * A Long key distinct from the String id; nothing here links or compares the two.
     */
    private Long tableId;
    private String id;
    private String program;
    private String day;
    private String time;
    private String m3u8;

    public PlayBack() {
    }

    /**
     * The order is tableId, id, program, day, time, m3u8; every argument after the first is a
     * String, so two swapped arguments still compile.
     */
    public PlayBack(Long tableId, String id,String program, String day, String time, String m3u8) {
        this.tableId = tableId;
        this.id = id;
        this.program = program;
        this.day = day;
        this.time = time;
        this.m3u8 = m3u8;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public Long getTableId() {
        return tableId;
    }

    public void setTableId(Long tableId) {
        this.tableId = tableId;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }
}
