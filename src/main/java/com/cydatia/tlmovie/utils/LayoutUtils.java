/*
 * Inflates layout_no_vip, scales it to the screen with ScreenAdapterTools and installs it as the
 * adapter's empty view.
 */
package com.cydatia.tlmovie.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydatia.tlmovie.R;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

public class LayoutUtils {

    public static void showEmptyVipLayout(Context context, BaseQuickAdapter adapter) {
        // With no parent, the root's layout attributes from the XML are not applied at inflation.
        View errLayout = LayoutInflater.from(context).inflate(R.layout.layout_no_vip, null);
        ScreenAdapterTools.getInstance().loadView(errLayout);
        adapter.setEmptyView(errLayout);
    }
}
