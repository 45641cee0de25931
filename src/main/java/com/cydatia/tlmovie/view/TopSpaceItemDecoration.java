/*
 * Gives every item of a vertical RecyclerView the same top gap, in pixels as passed, so the first
 * row is also pushed down from the list's top edge.
 */
package com.cydatia.tlmovie.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表：每个条目上方留space
 */
public class TopSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public TopSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top side is set; RecyclerView zeroes outRect before each call, so the other
        // sides stay 0.
        outRect.top = space;
    }
}
