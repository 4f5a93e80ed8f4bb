// Stands in for FlycoTabLayout's SlidingTabLayout: a scrolling row of the ViewPager's page titles that follows
// and drives the pager, underlines the current tab and reports selection.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {

    protected final LinearLayout tabsContainer;
    protected ViewPager viewPager;
    protected int currentTab;
    protected int selectColor;
    protected int unselectColor = 0xFF666666;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float tabPadding;
    private boolean tabSpaceEqual;
    private OnTabSelectListener listener;

    /**
     * Only page selection is followed here; the library's listener also handles onPageScrolled, so
     * its indicator and scroll position slide along with a swipe, while this one jumps when the
     * page settles.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentTab = position;
            updateTabSelection();
            scrollToCurrentTab();
            if (listener != null) {
                listener.onTabScrollTo(position);
            }
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only the theme's colorAccent is read; the tl_ attributes the library takes from the
        // layout (indicator, text and divider settings) are ignored here, so such XML settings
        // have no effect.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorAccent});
        selectColor = a.getColor(0, 0xFFE53935);
        a.recycle();
        indicatorPaint.setColor(selectColor);
        tabPadding = dp(20);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        viewPager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = createTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null && viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, lp);
        }
        currentTab = viewPager != null ? viewPager.getCurrentItem() : 0;
        updateTabSelection();
    }

    protected int getTabCount() {
        return viewPager == null ? 0 : viewPager.getAdapter().getCount();
    }

    /** One tab: the page title. */
    protected View createTab(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        CharSequence title = adapter.getPageTitle(position);
        TextView tv = new TextView(getContext());
        tv.setText(title == null ? "" : title);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        return tv;
    }

    protected void updateTabSelection() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == currentTab);
            TextView title = findTitle(tab);
            if (title != null) {
                title.setTextColor(i == currentTab ? selectColor : unselectColor);
            }
        }
        invalidate();
    }

    private TextView findTitle(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        if (tab instanceof LinearLayout) {
            LinearLayout group = (LinearLayout) tab;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    return (TextView) group.getChildAt(i);
                }
            }
        }
        return null;
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    /** Tab padding in dp. */
    public void setTabPadding(float tabPadding) {
        setTabPaddingPx(dp(tabPadding));
    }

    /** Tab padding in pixels. */
    public void setTabPaddingPx(float tabPadding) {
        this.tabPadding = tabPadding;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setPadding((int) tabPadding, tab.getPaddingTop(), (int) tabPadding, tab.getPaddingBottom());
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            float width = Math.min(dp(20), tab.getWidth());
            float left = tab.getLeft() + (tab.getWidth() - width) / 2;
            canvas.drawRect(left, getHeight() - dp(2), left + width, getHeight(), indicatorPaint);
        }
    }

    protected float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
