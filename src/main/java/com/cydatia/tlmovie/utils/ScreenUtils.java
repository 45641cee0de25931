/*
 * Screen helpers: converting design sizes to dp for the tab bar, reading screen height, and
 * dimming or restoring a window's alpha while a popup is shown. Both dimming methods set the same
 * two values through one private helper; only the meaning of their flag is inverted.
 */
package com.cydatia.tlmovie.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.yatoooon.screenadaptation.ScreenAdapterTools;

/**
 * 屏幕尺寸与弹窗背景明暗
 */
public class ScreenUtils {

    /**
     * 设计稿（1080px宽）上的尺寸换算成本机的dp值，SlidingTabLayout的字号、间距、指示器宽度用这个单位
     */
    public static float tabSize(Context context, int designPx) {
        // Turns a size on the 1080-px-wide design into device pixels.
        int px = ScreenAdapterTools.getInstance().loadCustomAttrValue(designPx);
        // Dividing by density gives dp: 90 px at density 1.5 is 60 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenHeight(Context context) {
        // Height in physical pixels of the current display metrics.
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 弹窗显示时窗口变暗（true），消失时恢复（false）
     */
    public static void changeWindowAlpha(Activity activity, boolean isDark) {
        // true gives 0.5, false gives 1.
        setWindowAlpha(activity, isDark ? 0.5f : 1f);
    }

    /**
     * 弹窗消失时背景变亮（true），显示时背景变暗（false）
     */
    public static void lightenOrDarken(Activity activity, boolean isLighten) {
        // The inverse flag of changeWindowAlpha: true gives 1 and false gives 0.5.
        setWindowAlpha(activity, isLighten ? 1f : 0.5f);
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Alpha applies to the whole window, and nothing shows until setAttributes is called.
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
