// Stand-in for the video-player library (com.shuyu.gsyvideoplayer), written from the project's callers.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

/**
 * List player whose entries carry a type: normal video, video ad or picture ad (the project's own
 * ad players use these type values).
 */
public class GSYSampleADVideoPlayer extends ListGSYVideoPlayer {

    public GSYSampleADVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYSampleADVideoPlayer(Context context) {
        super(context);
    }

    public GSYSampleADVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class GSYADVideoModel extends GSYVideoModel {

        public static int TYPE_NORMAL = 0;
        public static int TYPE_AD_VIDEO = 1;
        public static int TYPE_AD_PIC = 2;

        private int mType;

        public GSYADVideoModel(String url, String title, int type) {
            super(url, title);
            mType = type;
        }

        public int getType() {
            return mType;
        }
    }
}
