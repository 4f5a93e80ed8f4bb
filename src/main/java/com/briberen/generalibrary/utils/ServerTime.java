/*
 * Keeps one shared estimate of server time by storing a server timestamp with the device's
 * elapsed-since-boot clock at that moment, then adding the elapsed time since. The first
 * getInstance call creates the singleton; later calls replace the stored time only while it is
 * zero or negative.
 */
package com.briberen.generalibrary.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.Date;

/**
 * 单例 统一管理所有服务器时间
 */
public class ServerTime {
    private static int HOUR_24 = (1000 * 60 * 60 * 24) * 2;
    private static ServerTime instance;
    private long serverTime = 0;
    private long elaTime = 0;
    public static ServerTime getInstance(long serverTime)
    {
        if (instance == null) {
            instance = new ServerTime(serverTime);
        } else if (instance.serverTime <= 0) {
            instance.serverTime = serverTime;
            instance.elaTime = SystemClock.elapsedRealtime();
        }
        return instance;
    }
    /*
     * @param ser 当前服务器时间
     */
    private ServerTime(long ser) {
        serverTime = ser;
        elaTime = SystemClock.elapsedRealtime();
        Log.e("ServerTime" , "elaTime:" + DateUtils.formatDate(new Date(elaTime),"yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * 服务器真实时间
     */
    public long getServerRealTimeMilByEla() {
        if (serverTime > 0) {
            // Example: server time 1,000,000 stored at elapsed 5,000 gives 1,003,000 at elapsed
            // 8,000. Using elapsed time keeps changes to the device clock out of the result.
            long cur = serverTime + (SystemClock.elapsedRealtime() - elaTime);
            return cur;
        } else {
            return System.currentTimeMillis();
        }
    }
}
