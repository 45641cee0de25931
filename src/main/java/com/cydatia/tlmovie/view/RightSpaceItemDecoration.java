/*
 * Adds space after each item in a horizontal list.
 */
package com.cydatia.tlmovie.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表：每个条目右边留space
 */
public class RightSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public RightSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets it too, which leaves a trailing gap.
        outRect.right = space;
    }
}
