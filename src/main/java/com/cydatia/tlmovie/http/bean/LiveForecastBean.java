/*
 * Models the live programme forecast reply: a status code, a message and a list of
 * time-and-programme pairs.
 */
package com.cydatia.tlmovie.http.bean;

import java.util.List;

/**
 * 直播节目预告: {"code":0,"msg":"","items":[{"time":"20:00","program":"..."}]}
 */
public class LiveForecastBean {
    private int code;
    private String msg;
    private List<ItemsBean> items;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        /**
         * Kept as text such as "20:00"; nothing here parses it into a time.
         */
        private String time;
        private String program;

        public String getTime() {
            return time;
        }

        public String getProgram() {
            return program;
        }
    }
}
