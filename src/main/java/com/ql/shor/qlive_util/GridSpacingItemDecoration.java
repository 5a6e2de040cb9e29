/*
 * Adds equal spacing between the cells of a grid RecyclerView by splitting each gap between
 * adjacent columns, so every column gets the same width.
 */
package com.ql.shor.qlive_util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;//列数
        this.spacing = spacing;//item间隔
        this.includeEdge = includeEdge;//边缘是否也有间隔
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Assumes each item takes a single span.
        int column = position % spanCount; // item column
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns get left/right values of 30/10, 20/20 and
            // 10/30. Each inner gap is 10+20=30 and each outer edge is 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            //列左边框宽度
            outRect.left = column * spacing / spanCount;

            //列右边框宽度
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
