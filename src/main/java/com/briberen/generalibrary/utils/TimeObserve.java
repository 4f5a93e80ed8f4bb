/*
 * Throttles repeated actions by remembering, per string mark, the elapsed-since-boot time of the
 * last check in one lazily created singleton map. isEarly both answers and records, so each call
 * restarts the interval for that mark. The static wrappers go through the same instance, and
 * entries stay until removed explicitly.
 */
package com.briberen.generalibrary.utils;

import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

/**
 * 时间观察者  时间超时设置函数
 * */
public class TimeObserve {

    private static TimeObserve instance;
    private ArrayMap<String,Long> timeTemp = new ArrayMap<>();

    private TimeObserve()
    {
    }

    /**
     *
     * @param mark 观察的位置标识，全局唯一，如果重复则会导致监视失败
     * @param time_m 设置时间组
     * @return 是否早于设置的间隔 true，否则false
     */
    public boolean isEarly(String mark, long time_m)
    {
        if(TextUtils.isEmpty(mark)) return false;
        Long d = timeTemp.get(mark);
        boolean result = false;
        long c = SystemClock.elapsedRealtime();
        // Example: the first call for a mark returns false; a call 300 ms later with time_m 500
        // returns true, and one 600 ms after that returns false. An interval exactly equal to
        // time_m counts as early.
        if(d != null && c - d <= time_m) result = true;
        timeTemp.put(mark,c);
        return result;
    }

    /**
     * 由于不含自清功能，需要手动清除assign
     * @param mark
     */
    public void removeObser(String mark)
    {
        timeTemp.remove(mark);
    }

    public static TimeObserve getInstance()
    {
        if(instance == null) instance = new TimeObserve();
        return instance;
    }

    public static boolean isEarlyS(String mark, long time_m)
    {
        return TimeObserve.getInstance().isEarly(mark,time_m);
    }

    public static void removeObserS(String mark)
    {
        TimeObserve.getInstance().removeObser(mark);
    }

    public static void removeObserS(String... marks)
    {
        if(marks == null || marks.length == 0) return;
        // This call makes sure the static instance exists before the loop reads the field
        // directly.
        TimeObserve.getInstance();
        for(int i=0;i<marks.length;i++)
        {
            instance.removeObser(marks[i]);
        }
    }
}
