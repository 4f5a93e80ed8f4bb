// Stands in for the forked ConvenientBanner's title callback: tells the caller which item the bottom titles now show.
package com.bigkoo.convenientbanner.holder;

import android.widget.TextView;

public interface TitlePagerChangeListener<T> {
    void onTitlePagetChange(TextView titleView, int position, T data);

    void onTitlePagetChange(TextView leftView, TextView titleView, int position, T data);
}
