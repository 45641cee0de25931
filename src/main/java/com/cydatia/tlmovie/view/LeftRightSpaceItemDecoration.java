/*
 * Gives every item in a list the same space on both sides.
 */
package com.cydatia.tlmovie.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表：每个条目左右各留space
 */
public class LeftRightSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public LeftRightSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbours add up, so gaps between items are twice space while the outer edges get one
        // space.
        outRect.left = space;
        outRect.right = space;
    }
}
