/*
 * Decides from the adapter position and the kind of layout manager whether an item is far right
 * and whether it is in the first row, then sets only the right and top offsets.
 */
package com.briberen.generalibrary.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表间距: 横向间距加在每项右边, 垂直间距加在行与行之间
 */
public class IntervalDecoration extends RecyclerView.ItemDecoration {
    private int horizontal;
    private int vertical;
    private boolean ignorFarRight = true;//最右一列不加横向间距

    public IntervalDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public void setInterval(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public IntervalDecoration setIgnorFarRight(boolean ignorFarRight) {
        this.ignorFarRight = ignorFarRight;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean farRight;
        boolean firstRow;
        if (lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            // A grid treats each item as one span, e.g. span 3 makes positions 2, 5 and 8 far
            // right and positions 0 to 2 the first row.
            farRight = pos % span == span - 1;
            firstRow = pos < span;
        } else if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // A horizontal list is a single row, so only the last item is far right and no item
            // gets a top gap.
            farRight = pos == state.getItemCount() - 1;
            firstRow = true;
        } else {
            // Every other manager, including a vertical list, counts as one column: each item is
            // far right and only position 0 skips the top gap.
            farRight = true;
            firstRow = pos == 0;
        }
        outRect.right = ignorFarRight && farRight ? 0 : horizontal;
        outRect.top = firstRow ? 0 : vertical;
    }
}
