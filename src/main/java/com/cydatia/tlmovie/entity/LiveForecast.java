package com.cydatia.tlmovie.entity;

/**
 * 直播节目预告：时间和节目名
 */
public class LiveForecast {

    private String time;
    private String program;

    public LiveForecast() {
    }

    public LiveForecast(String time, String program) {
        this.time = time;
        this.program = program;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }
}
