/*
 * Thin wrappers that show a short toast or write an info-level log line.
 */
package com.cydatia.tlmovie.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * 短提示与日志
 */
public class LToast {

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes a string resource id, not the text itself.
     */
    public static void toast(Context context, int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Logs at info level under the given tag.
     */
    public static void log(String tag, String text) {
        Log.i(tag, text);
    }
}
