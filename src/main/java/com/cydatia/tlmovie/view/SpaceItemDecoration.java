/*
 * Spaces grid items evenly between columns while leaving both outer edges at zero, so every column
 * keeps the same width. Every item also gets space below; other layouts and full-span items get
 * only that.
 */
package com.cydatia.tlmovie.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列之间、行与行之间各留space，两边不留；占满整行的条目（如头部）不加左右间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The gap in pixels.
     */
    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every item, including those in the last row.
        outRect.bottom = space;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return;
        }
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Full-span items, such as headers, get no left or right space.
        if (params.getSpanSize() >= spanCount) {
            return;
        }
        // Example with 3 columns and space 30: column 0 gets 0 left and 20 right, column 1 gets 10
        // and 10, column 2 gets 20 and 0. Each gap adds up to 30.
        int column = params.getSpanIndex();
        // 每列分到的左右间距之和相同，列宽因此一致
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
    }
}
