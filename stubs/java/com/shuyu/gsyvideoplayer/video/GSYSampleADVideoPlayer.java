// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.video;

/**
 * The project uses only the entry type values of this player's model (its own ad players use the
 * same values): normal video, video ad, picture ad.
 */
public class GSYSampleADVideoPlayer {

    public static class GSYADVideoModel {

        public static int TYPE_NORMAL = 0;
        public static int TYPE_AD_VIDEO = 1;
        public static int TYPE_AD_PIC = 2;
    }
}
