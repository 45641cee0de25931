/*
 * Models the live caption reply: a status code, global settings for how captions load and loop,
 * and the caption items themselves. Each item carries its own display time, colours and text; the
 * settings apply to the whole list.
 */
package com.cydatia.tlmovie.http.bean;

import java.util.List;

/**
 * 直播字幕: {"code":0,"settings":{"interval":10,"caption_loop_type":1,"caption_load_type":1},
 * "items":[{"time":15,"bgcolor":"#000000","fontcolor":"#ffffff","content":"..."}]}
 */
public class LiveCaptionBean {
    /**
     * Status code of the reply; the example shows 0.
     */
    private int code;
    private SettingsBean settings;
    private List<ItemsBean> items;

    public int getCode() {
        return code;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class SettingsBean {
        /**
         * An int here, unlike the banner interval, which comes as a String.
         */
        private int interval;
        private int caption_loop_type;
        private int caption_load_type;

        public int getInterval() {
            return interval;
        }

        /**
         * Getter names keep the snake_case JSON keys, so renaming the fields would break the
         * mapping from those keys.
         */
        public int getCaption_loop_type() {
            return caption_loop_type;
        }

        public int getCaption_load_type() {
            return caption_load_type;
        }
    }

    public static class ItemsBean {
        /**
         * Seconds the caption stays on screen.
         */
        private int time;
        /**
         * Colours arrive as strings such as "#000000", and a caller must parse them before
         * drawing.
         */
        private String bgcolor;
        private String fontcolor;
        /**
         * The caption text to show.
         */
        private String content;

        public int getTime() {
            return time;
        }

        public String getBgcolor() {
            return bgcolor;
        }

        public String getFontcolor() {
            return fontcolor;
        }

        public String getContent() {
            return content;
        }
    }
}
