/*
 * Holds one schedule line: a time string and a program name, both fixed at construction.
 */
package com.cydatia.tlmovie.entity;

/**
 * 直播节目预告：时间和节目名
 */
public class LiveForecast {

    /**
     * Kept as a display string rather than a parsed time.
     */
    private String time;
    private String program;

    public LiveForecast(String time, String program) {
        this.time = time;
        this.program = program;
    }

    public String getTime() {
        return time;
    }

    public String getProgram() {
        return program;
    }
}
