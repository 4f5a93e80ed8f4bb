// Stands in for haibin CalendarView's MonthView: draws one month as a grid of days through the drawing hooks
// a subclass overrides; a click selects the day under the finger.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class MonthView extends View implements View.OnClickListener, View.OnLongClickListener {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    private int year;
    private int month;
    private boolean onlyCurrentMode;
    private Map<String, Calendar> schemes;
    private Calendar selected;
    private final List<Calendar> items = new ArrayList<>();
    private float touchX;
    private float touchY;

    public MonthView(Context context) {
        super(context);
        // Paints get fixed colors and sizes here; the library's month view sets them from the
        // calendar's attributes.
        initPaint(mCurMonthTextPaint, 0xFF333333, 16);
        initPaint(mOtherMonthTextPaint, 0xFFCCCCCC, 16);
        initPaint(mCurMonthLunarTextPaint, 0xFF999999, 10);
        initPaint(mSchemeTextPaint, 0xFF333333, 16);
        initPaint(mSchemeLunarTextPaint, 0xFF999999, 10);
        initPaint(mSelectTextPaint, 0xFFFFFFFF, 16);
        initPaint(mSelectedLunarTextPaint, 0xFFFFFFFF, 10);
        initPaint(mCurDayTextPaint, 0xFFE53935, 16);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(0xFFFFB74D);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFFE53935);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    private void initPaint(Paint paint, int color, int sp) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
    }

    void setup(int year, int month, boolean onlyCurrentMode, Map<String, Calendar> schemes, Calendar selected) {
        this.year = year;
        this.month = month;
        this.onlyCurrentMode = onlyCurrentMode;
        this.schemes = schemes;
        this.selected = selected;
        buildItems();
        requestLayout();
        invalidate();
    }

    private void buildItems() {
        items.clear();
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        int daysInMonth = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int cells = ((lead + first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) + 6) / 7) * 7;
        for (int i = 0; i < cells; i++) {
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(c.get(java.util.Calendar.MONTH) + 1 == month);
            day.setCurrentDay(c.get(java.util.Calendar.YEAR) == today.get(java.util.Calendar.YEAR)
                    && c.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR));
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        setMeasuredDimension(width, Math.max(1, items.size() / 7) * rowHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        int rows = items.size() / 7;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            if (onlyCurrentMode && !day.isCurrentMonth()) {
                continue;
            }
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            Calendar scheme = schemes == null ? null : schemes.get(day.toString());
            boolean hasScheme = scheme != null;
            boolean isSelected = day.equals(selected);
            if (hasScheme) {
                day.setScheme(scheme.getScheme());
                day.setSchemeColor(scheme.getSchemeColor());
                boolean drawScheme = !isSelected || onDrawSelected(canvas, day, x, y, true);
                if (drawScheme) {
                    if (scheme.getSchemeColor() != 0) {
                        mSchemePaint.setColor(scheme.getSchemeColor());
                    }
                    onDrawScheme(canvas, day, x, y);
                }
            } else if (isSelected) {
                onDrawSelected(canvas, day, x, y, false);
            }
            onDrawText(canvas, day, x, y, hasScheme, isSelected);
        }
    }

    /** Called before drawing, when the item size is known. */
    protected void onPreviewHook() {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    /**
     * A click only changes the stored selection here and tells no selection listener, whereas the
     * library reports the picked day through a listener set on the calendar.
     */
    @Override
    public void onClick(View v) {
        if (mItemWidth == 0 || mItemHeight == 0) {
            return;
        }
        int index = ((int) touchY / mItemHeight) * 7 + Math.min(6, (int) touchX / mItemWidth);
        if (index >= 0 && index < items.size() && (!onlyCurrentMode || items.get(index).isCurrentMonth())) {
            selected = items.get(index);
            if (getParent() instanceof CalendarView) {
                ((CalendarView) getParent()).onDaySelected(selected);
            }
            invalidate();
        }
    }

    /**
     * Long clicks are ignored in this stub; the library's month view handles them and reports the
     * long-pressed day to a listener set on the calendar.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
