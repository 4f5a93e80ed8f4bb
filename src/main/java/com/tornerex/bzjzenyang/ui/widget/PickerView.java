/*
 * Custom View that draws a list of strings around a centred selection and changes the selection by
 * vertical dragging. setData sets the list and index. During a drag moveOffset follows the finger.
 * Whenever it passes half a row, selected moves one step and the offset shifts by a full row, so
 * the text tracks the finger without jumping. On release the offset returns to 0, snapping to the
 * selection. onDraw shrinks and fades each row by its distance from the centre.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动选择器: 上下拖动选择一项, 选中项居中放大显示
 */
public class PickerView extends View {

    /**
     * Rows visible on each side of the centre; the height splits into 2*2+1 = 5 rows.
     */
    private static final int SHOW_HALF = 2;

    private List<String> data = new ArrayList<>();
    /**
     * Index into data, held between 0 and size-1 (0 when the list is empty).
     */
    private int selected;
    /**
     * Pixels the rows are currently shifted from rest; positive is downward.
     */
    private float moveOffset;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data, int selected) {
        this.data = data == null ? new ArrayList<String>() : data;
        // With 3 items, an index of 7 becomes 2. With an empty list, min(7, -1) = -1 is raised to
        // 0, and getSelected then returns "" instead of reading it.
        this.selected = Math.max(0, Math.min(selected, this.data.size() - 1));
        moveOffset = 0;
        invalidate();
    }

    public String getSelected() {
        return data.isEmpty() ? "" : data.get(selected);
    }

    private float itemHeight() {
        // Before layout the height is 0, so a 30dp row is assumed.
        return getHeight() > 0 ? getHeight() / (SHOW_HALF * 2f + 1) : 30 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height the view asks for 5 rows of 30dp, which is 150dp.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (30 * density * (SHOW_HALF * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) return;
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        // One extra row on each side so rows sliding in during a drag are drawn.
        for (int i = -SHOW_HALF - 1; i <= SHOW_HALF + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) continue;
            float y = centerY + i * itemH + moveOffset;
            // With 30px rows and no offset, rows at ±1 are 30px away, giving scale 1 - 30/90 ≈
            // 0.67, text 16dp and alpha 196. The centre row gets 18dp and alpha 255.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (itemH * (SHOW_HALF + 1)));
            paint.setTextSize((12 + 6 * scale) * density);
            paint.setColor(i == 0 ? Color.parseColor("#D8262B") : Color.parseColor("#989898"));
            // setColor also sets alpha, so the fade must be applied after it.
            paint.setAlpha((int) (80 + 175 * scale));
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifts the baseline by half of ascent plus descent so the glyphs centre on y.
            canvas.drawText(data.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) return false;
        float itemH = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                // While loops handle fast moves that cross several rows. With 40px rows, a 50px
                // downward move passes 20, so selected drops by 1 and the offset becomes 10. At
                // either end the offset keeps growing, but the selection stays.
                while (moveOffset > itemH / 2 && selected > 0) {
                    selected--;
                    moveOffset -= itemH;
                }
                while (moveOffset < -itemH / 2 && selected < data.size() - 1) {
                    selected++;
                    moveOffset += itemH;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The selection already changed during the move, so release only removes the
                // leftover offset, with no animation.
                moveOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
