// Stand-in for the screen adaptation library (not served by any registry here): layouts and code
// give sizes in px of a 1080-px-wide design; this scales them to the screen's width.
package com.yatoooon.screenadaptation;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class ScreenAdapterTools {

    private static final float DESIGN_WIDTH = 1080f;
    private static ScreenAdapterTools instance;

    /** Views already scaled, so loading a tree again only scales the views added since. */
    private final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static synchronized ScreenAdapterTools getInstance() {
        if (instance == null) {
            instance = new ScreenAdapterTools();
        }
        return instance;
    }

    /** A design px value in screen px. */
    public int loadCustomAttrValue(int designPx) {
        return scale(designPx, Resources.getSystem().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }

    /** Scales the sizes, margins, paddings and text sizes of the view and its descendants once. */
    public void loadView(View view) {
        loadView(view, view.getResources().getDisplayMetrics().widthPixels / DESIGN_WIDTH);
    }

    private void loadView(View view, float factor) {
        if (scaled.add(view)) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                if (lp.width > 0) {
                    lp.width = scale(lp.width, factor);
                }
                if (lp.height > 0) {
                    lp.height = scale(lp.height, factor);
                }
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                    mlp.leftMargin = scale(mlp.leftMargin, factor);
                    mlp.topMargin = scale(mlp.topMargin, factor);
                    mlp.rightMargin = scale(mlp.rightMargin, factor);
                    mlp.bottomMargin = scale(mlp.bottomMargin, factor);
                }
                view.setLayoutParams(lp);
            }
            view.setPadding(scale(view.getPaddingLeft(), factor), scale(view.getPaddingTop(), factor),
                    scale(view.getPaddingRight(), factor), scale(view.getPaddingBottom(), factor));
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * factor);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadView(group.getChildAt(i), factor);
            }
        }
    }

    /** Rounds to the nearest px; a value other than 0 never drops to 0. */
    private static int scale(int px, float factor) {
        if (px == 0) {
            return 0;
        }
        int value = Math.round(px * factor);
        return value != 0 ? value : (px > 0 ? 1 : -1);
    }
}
