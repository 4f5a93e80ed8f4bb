// Stands in for the forked FlycoTabLayout's SlidingTabLayoutWithIcon: like SlidingTabLayout, each tab shows
// its entity's icon (loaded from its URL) above its title.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class SlidingTabLayoutWithIcon extends SlidingTabLayout {

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public SlidingTabLayoutWithIcon(Context context) {
        super(context);
    }

    public SlidingTabLayoutWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, ArrayList<CustomTabEntity> tabEntities) {
        this.tabEntities = tabEntities != null ? tabEntities : new ArrayList<CustomTabEntity>();
        setViewPager(vp);
    }

    @Override
    protected int getTabCount() {
        return Math.min(tabEntities.size(), super.getTabCount());
    }

    @Override
    protected View createTab(int position) {
        CustomTabEntity entity = tabEntities.get(position);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.VERTICAL);
        tab.setGravity(Gravity.CENTER);
        int pad = (int) dp(10);
        tab.setPadding(pad, 0, pad, 0);
        ImageView icon = new ImageView(getContext());
        int size = (int) dp(28);
        tab.addView(icon, new LinearLayout.LayoutParams(size, size));
        Glide.with(getContext()).load(entity.getTabIconUrl()).into(icon);
        TextView title = new TextView(getContext());
        title.setText(entity.getTabTitle());
        title.setSingleLine(true);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tab.addView(title);
        return tab;
    }
}
