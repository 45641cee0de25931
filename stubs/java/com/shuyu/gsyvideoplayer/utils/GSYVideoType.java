// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.utils;

/**
 * Global player settings: hardware decoding and the picture's show type (how the render area
 * scales the picture), read by the decoder at its next prepare (the stand-in only logs them).
 */
public class GSYVideoType {

    private static boolean sMediaCodec = false;
    private static int sShowType = 0;

    public static void enableMediaCodec() {
        sMediaCodec = true;
    }

    public static void disableMediaCodec() {
        sMediaCodec = false;
    }

    public static boolean isMediaCodec() {
        return sMediaCodec;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }
}
