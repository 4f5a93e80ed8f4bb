/*
 * Lists upcoming live shows that can be booked, and keeps each booking in a local database
 * together with a reminder alarm. A refresh reads the booked entries from the database. If a list
 * url is known from the intent or from preferences, it also fetches the server list and marks each
 * item as booked or not. With ex_type 2 only booked items are kept, and bookings the server did
 * not return are added. showList then drops items whose date is missing or already past. Tapping
 * an item's button either books it, storing it and setting an alarm ten minutes before its date,
 * or cancels the booking.
 */
package com.tornerex.bzjzenyang.ui.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.briberen.generalibrary.db.DBUtils;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.DateUtils;
import com.briberen.generalibrary.utils.ServerTime;
import com.briberen.generalibrary.utils.SharedPreferencesUtil;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.http.AbsListNetCallback;
import com.tornerex.bzjzenyang.http.NetUtils;
import com.tornerex.bzjzenyang.ui.adapter.MySubscribeAdapter;
import com.tornerex.bzjzenyang.ui.utils.TitleUtils;
import com.tornerex.bzjzenyang.utils.ListTypeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播预约列表; ex_type 为 2 时(我的预约)只显示本地已预约的直播
 */

public class MySubscribeActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, OnItemInternalClick {

    @BindView(R.id.my_subscribe_refresh)
    protected CanRefreshLayout refreshLayout;
    @BindView(R.id.can_content_view)
    protected RecyclerView recyclerView;
    @BindView(R.id.my_subscribe_no)
    protected LinearLayout no_data;

    private MySubscribeAdapter adapter;
    /**
     * Defaults to 1. The value 2 limits the list to booked items.
     */
    private int exType;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exType = getIntent().getIntExtra("ex_type", 1);
        url = getIntent().getStringExtra("ex_url");
        if (TextUtils.isEmpty(url)) {
            // Falls back to a stored address. If that is empty too, only local bookings are shown.
            url = (String) SharedPreferencesUtil.getParam(this, "subscribe_key", "");
        }
        new TitleUtils(this).useAndSetTxTitle(exType == 2 ? "我的预约" : "直播预约");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MySubscribeAdapter(this, null);
        adapter.setItemInternalClick(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setLoadMoreEnabled(false);
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initInject() {
        setContentView(R.layout.activity_my_subscribe);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Booked entries keyed by live id. Entries are removed from this map as the server list
        // matches them.
        final Map<String, FSubscribe> subscribed = getDbSubscribed();
        if (TextUtils.isEmpty(url)) {
            // Without a url, the list is just the local bookings, in the order the database
            // returned them.
            showList(new ArrayList<>(subscribed.values()));
            return;
        }
        NetUtils.getNetAdapter().getSubscribeListPage(getOwnerName(), url, 0, new AbsListNetCallback<FSubscribe>(ListTypeUtils.FSubscribe()) {
            // Collects the data delivered to onSuc, so that onEnd can merge it in one pass.
            private List<FSubscribe> list = new ArrayList<>();

            @Override
            public void onSuc(List<FSubscribe> data) {
                if (data != null) {
                    list.addAll(data);
                }
            }

            @Override
            public void onEnd() {
                super.onEnd();
                List<FSubscribe> result = new ArrayList<>();
                for (FSubscribe item : list) {
                    // remove both finds the local booking and takes it out of the map, so what
                    // remains afterwards are bookings the server did not list.
                    FSubscribe local = subscribed.remove(item.getLiveId());
                    item.setSubscribe(local != null);
                    // Example: the server lists A and B, and B and C are booked locally. With
                    // ex_type 2 the result is B marked booked, with C appended after it. Otherwise
                    // it is A unbooked and B booked.
                    if (exType != 2 || local != null) {
                        result.add(item);
                    }
                }
                if (exType == 2) {
                    result.addAll(subscribed.values());
                }
                showList(result);
            }
        });
    }

    private void showList(List<FSubscribe> list) {
        // Current time taken from ServerTime, compared with each item's date in milliseconds.
        long now = ServerTime.getInstance(0).getServerRealTimeMilByEla();
        for (Iterator<FSubscribe> it = list.iterator(); it.hasNext(); ) {
            java.sql.Date date = DateUtils.getDataDate(it.next());
            // Items without a date, or dated before now, are dropped; the list passed in is
            // changed in place.
            if (date == null || now > date.getTime()) {
                it.remove();
            }
        }
        adapter.setData(list);
        refreshLayout.refreshComplete();
        no_data.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private Map<String, FSubscribe> getDbSubscribed() {
        // LinkedHashMap keeps the database order for the values later shown as the list.
        Map<String, FSubscribe> map = new LinkedHashMap<>();
        try {
            List<FSubscribe> fs = DBUtils.getInstance().findAll(FSubscribe.class);
            if (fs != null) {
                for (FSubscribe f : fs) {
                    // Only rows flagged as booked count. A database failure is logged, and
                    // whatever was collected so far is returned.
                    if (f.isSubscribe()) {
                        map.put(f.getLiveId(), f);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 预约按钮: 预约或取消预约(本地数据库)
     */
    @Override
    public void onItemInternalClick(View parent, View view, int position) {
        FSubscribe item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Booking and cancelling build the same action and request code, so the PendingIntent that
        // cancel builds matches the one the booking set.
        Intent intent = new Intent("com.moyun.zbmy.youxian.NOTIFICATION");
        intent.putExtra("ex_id", item.getLiveId());
        intent.putExtra("ex_title", item.getLiveTitle());
        intent.putExtra("ex_url", item.getLiveUrl());
        // The live id, parsed as a number, is the request code, which gives each show its own
        // alarm.
        PendingIntent pi = PendingIntent.getBroadcast(this, Integer.parseInt(item.getLiveId()), intent, 0);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (item.isSubscribe()) {
            try {
                DBUtils.getInstance().getDbManager().deleteById(FSubscribe.class, item.getLiveId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            am.cancel(pi);
            item.setSubscribe(false);
            toast("已取消预约");
            // In the booked-only view the row is removed at once and the empty view is updated;
            // the redraw below is skipped.
            if (exType == 2) {
                adapter.remove(position);
                no_data.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                return;
            }
        } else {
            item.setSubscribe(true);
            // Stored with the booked flag set, which getDbSubscribed filters on.
            DBUtils.getInstance().replaceAxync(item);
            // The alarm fires 10 minutes before the show: 1000*60*10 = 600000 ms are subtracted
            // from its date, and RTC_WAKEUP wakes the device.
            am.set(AlarmManager.RTC_WAKEUP, DateUtils.getDataDate(item).getTime() - 1000 * 60 * 10, pi);
            toast("预约成功");
        }
        // Redraws the list so the button shows the new booked state.
        adapter.notifyDataSetChanged();
    }
}
