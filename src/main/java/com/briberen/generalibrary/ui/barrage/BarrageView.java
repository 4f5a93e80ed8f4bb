/*
 * onDraw drives the animation itself. Each pass paints every item at its x, shifts it left by
 * speed and removes it once it is fully past the left edge. It then requests the next frame only
 * while items remain, so drawing stops when the list empties, and addMessage restarts it with
 * invalidate.
 */
package com.briberen.generalibrary.ui.barrage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 弹幕: 每条消息从右边进入, 向左移动, 移出后删除; 按行轮流排布
 */
public class BarrageView extends View {
    private static final int ROWS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Item> items = new ArrayList<>();
    private float speed;
    private int nextRow;

    private static class Item {
        String text;
        float x;
        int row;
        float width;
    }

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // The step is 2 dp per drawn frame, e.g. 6 px at density 3.
        speed = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    public void addMessage(String message) {
        if (message == null || message.length() == 0) {
            return;
        }
        Item item = new Item();
        item.text = message;
        item.width = paint.measureText(message);
        // x starts at the current width, so a message added before layout, while the width is
        // still 0, starts at the left edge.
        item.x = getWidth();
        item.row = nextRow;
        nextRow = (nextRow + 1) % ROWS;
        items.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float lineHeight = paint.getFontSpacing() * 1.5f;
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            // The baseline of row r is lineHeight times (r plus one), e.g. with 20 px font spacing
            // row 0 sits at y 30 and row 3 at y 120.
            canvas.drawText(item.text, item.x, lineHeight * (item.row + 1), paint);
            item.x -= speed;
            if (item.x + item.width < 0) {
                it.remove();
            }
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
