/*
 * Inflates the second page of home entries and listens to clicks on the five entry views itself. A
 * click is turned into the view's 1-based position in ENTRY_IDS and passed to the parent
 * fragment's OnEntryClick. If the parent doesn't implement HomeEntryHolder.OnEntryClickListener,
 * the click is dropped.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.ui.adapter.holder.HomeEntryHolder;

/**
 * 首页入口第二页: 民生诉求、有奖举报、重要公示、天天签到、今日巴州, 点击交给所在页面(精选)处理
 */
public class HomeEntryFragmentTwo extends ColumnBaseFragment implements View.OnClickListener {

    /**
     * The order here fixes the number each entry reports, so reordering changes what every entry
     * opens.
     */
    private static final int[] ENTRY_IDS = {R.id.home_two_appeal, R.id.home_two_report,
            R.id.home_two_announcement, R.id.home_two_sign_in, R.id.home_two_today};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_two, container, false);
        for (int id : ENTRY_IDS) {
            // findViewById gives null if the layout lacks an id, and this line then throws.
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < ENTRY_IDS.length; i++) {
            // For example, a tap on home_two_sign_in matches index 3 and reports 4.
            if (ENTRY_IDS[i] == v.getId() && getParentFragment() instanceof HomeEntryHolder.OnEntryClickListener) {
                // 入口类型从 1 开始: 1 民生诉求, 2 有奖举报, 3 重要公示, 4 天天签到, 5 今日巴州
                ((HomeEntryHolder.OnEntryClickListener) getParentFragment()).OnEntryClick(i + 1);
            }
        }
    }
}
