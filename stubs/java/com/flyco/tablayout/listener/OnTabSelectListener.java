// Stands in for FlycoTabLayout's tab callback (forked: also reports the tab the pager scrolled to).
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);

    void onTabScrollTo(int position);
}
