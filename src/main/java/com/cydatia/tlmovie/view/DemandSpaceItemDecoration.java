/*
 * Spaces grid items so that both outer edges and every gap between columns get the same space, and
 * each column keeps the same width. Items in a layout other than a grid, and full-span items, get
 * only the bottom space.
 */
package com.cydatia.tlmovie.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：每列左右和两侧边缘都留space，每行下方留space，第一行上方也留space
 */
public class DemandSpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The gap in pixels.
     */
    private int space;

    public DemandSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Set before the layout check, so every item gets it.
        outRect.bottom = space;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Items spanning the whole row return with bottom spacing only.
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        // Example with 3 columns and space 30: column 0 gets 30 left and 10 right, column 1 gets
        // 20 and 20, column 2 gets 10 and 30. Every gap is then 30, and each column loses 40.
        int column = params.getSpanIndex();
        // 含两侧边缘共spanCount+1份间距，平均分给每列
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only adapter positions 0 to spanCount-1 get top space.
        if (params.getViewAdapterPosition() < spanCount) {
            outRect.top = space;
        }
    }
}
