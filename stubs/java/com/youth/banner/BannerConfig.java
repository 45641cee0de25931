// Stand-in for the youth banner library (not served by any registry here): banner styles.
package com.youth.banner;

public class BannerConfig {
    /** Pages only, no indicator. */
    public static final int NOT_INDICATOR = 0;
}
