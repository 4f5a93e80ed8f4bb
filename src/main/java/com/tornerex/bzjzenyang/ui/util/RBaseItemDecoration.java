/*
 * Leaves a gap of space pixels below every item except the last. When given a color it also fills
 * each gap with a bar. getItemOffsets reserves the gap and onDraw paints under the items, both
 * using the same position rule so the bars match the reserved space.
 */
package com.tornerex.bzjzenyang.ui.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间隔(可带颜色的分割线)
 */
public class RBaseItemDecoration extends RecyclerView.ItemDecoration {
    /** 间隔高度(px) */
    private final int space;
    /**
     * Null with the one-argument constructor, so the gap stays empty and onDraw returns early.
     */
    private Paint paint;

    public RBaseItemDecoration(int space) {
        this.space = space;
    }

    /**
     * @param space 分割线高度(px)
     * @param color 分割线颜色
     */
    public RBaseItemDecoration(int space, int color) {
        this(space);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // With 5 items, positions 0 to 3 get the gap and position 4 gets 0. A view with no adapter
        // position (-1) also gets 0.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? space : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null || space <= 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        // Bars span the list's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, filling exactly the space
            // getItemOffsets added there.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + space, paint);
        }
    }
}
