/*
 * Adds spacing to a RecyclerView laid out by a GridLayoutManager. getItemOffsets reserves the
 * gaps, and onDraw paints a strip under each product. A child counts as a product when its span
 * size is 1. Every child must carry GridLayoutManager.LayoutParams, or the casts fail.
 */
package com.qihoo360.bang.youpin.mvp.home;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the products of the two-column grid by spacePx and fills the spaces with color; the
 * full-width rows (headers, the load-more row) get none.
 */
public class ProductDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint paint = new Paint();

    public ProductDecoration(int spacePx, int color) {
        space = spacePx;
        paint.setColor(color);
    }

    private static boolean isProduct(View view) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // Wider rows get no offsets and no strip.
        return lp.getSpanSize() == 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isProduct(view)) {
            boolean left = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
            // Splits the gap between the two columns. With space 20, a left item gets 0 left and
            // 10 right, a right item 10 left and 0 right, and each gets 20 below. Span index 0 is
            // the left column; any other index is treated as the right one.
            outRect.set(left ? 0 : space / 2, 0, left ? space / 2 : 0, space);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isProduct(child)) {
                // Paints only the strip below each product; the gap between the columns is left to
                // the background.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            }
        }
    }
}
