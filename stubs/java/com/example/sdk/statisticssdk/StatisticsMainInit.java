// Plain stand-in for the statistics SDK: each call is recorded in the log (tag StatisticsSDK); nothing is sent.
package com.example.sdk.statisticssdk;

import android.util.Log;

public class StatisticsMainInit {

    private static final String TAG = "StatisticsSDK";

    private static void record(String event, Object... values) {
        StringBuilder sb = new StringBuilder(event);
        for (Object value : values) {
            sb.append('|').append(value);
        }
        Log.i(TAG, sb.toString());
    }

    public static void SDKInit(String appId, String deviceId, String appVersion, String ip, String netType) {
        record("SDKInit", appId, deviceId, appVersion, ip, netType);
    }

    public static void appStart(String channel, String location) {
        record("appStart", channel, location);
    }

    public static void appLogin(String phone) {
        record("appLogin", phone);
    }

    public static void newsInfoVisit(String phone, String id, String title, String url, String flag) {
        record("newsInfoVisit", phone, id, title, url, flag);
    }

    public static void newsInfoCollect(String phone, String id, String title, String flag) {
        record("newsInfoCollect", phone, id, title, flag);
    }

    public static void newsVideoPlay(String phone, String id, String title, long durationSecond, int flag) {
        record("newsVideoPlay", phone, id, title, durationSecond, flag);
    }

    public static void livePlay(String phone, String id, String title, int durationSecond) {
        record("livePlay", phone, id, title, durationSecond);
    }

    public static void tvPlay(String phone, String id, String name, int durationSecond) {
        record("tvPlay", phone, id, name, durationSecond);
    }

    public static void thumbsUpLog(String phone, String id, String title, int type) {
        record("thumbsUpLog", phone, id, title, type);
    }

    public static void commentaryLog(String phone, String newsId, String title, String comment) {
        record("commentaryLog", phone, newsId, title, comment);
    }

    public static void reportLog(String phone, String infoId, String text) {
        record("reportLog", phone, infoId, text);
    }

    public static void searchLog(String phone, String keyword) {
        record("searchLog", phone, keyword);
    }
}
