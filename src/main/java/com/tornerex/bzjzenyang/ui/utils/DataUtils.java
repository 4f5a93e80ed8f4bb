/*
 * Helpers for building network requests, measuring distances between coordinates and picking
 * colour alpha values. The request helpers serialise objects with Gson into OkHttp RequestBody
 * objects, either as one JSON body or as a map of multipart parts keyed by field name. The two
 * distance methods convert degrees to radians with the shared constants, compute metres on a
 * sphere of radius DEF_R, and pass the result to trans for display formatting. The remaining
 * methods are independent single-purpose functions.
 */
package com.tornerex.bzjzenyang.ui.utils;

import com.google.gson.Gson;
import com.jiongbull.jlog.JLog;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DataUtils {
    /**
     * These constants are shared by both distance methods; DEF_R is in metres, so their raw
     * results are in metres too.
     */
    private static double DEF_PI = 3.14159265359; // PI
    private static double DEF_2PI = 6.28318530712; // 2*PI
    private static double DEF_PI180 = 0.01745329252; // PI/180.0
    private static double DEF_R = 6370693.5; // radius of earth

    /**
     * A new Gson with default settings is built on each call.
     */
    public static String toJson(Object object) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        return jsonStr;
    }

    public static RequestBody toRequestBody(Object object) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        // The whole JSON payload is logged at error level on every call.
        JLog.e("--toRequestBody-- " + jsonStr);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    }

    /**
     * Each value becomes a plain multipart text part under its key; a null value is sent as an
     * empty string rather than dropped.
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> maps) {
        Map<String, RequestBody> map1 = new HashMap<String, RequestBody>();
        Set<String> keys = maps.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = maps.get(key);
            if (value == null) {
                value = "";
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), value);
            map1.put(key, requestBody);
        }
        return map1;
    }

    public static Map<String, RequestBody> generateRequestBody1(Map<String, Object> maps) {
        Map<String, RequestBody> map1 = new HashMap<>();
        Set<String> keys = maps.keySet();
        Iterator iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // Strings become text parts and Files become file parts; a null value or any other
            // type fails both instanceof checks and is left out of the result.
            if (maps.get(key) instanceof String) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), (String) maps.get(key) == null ? "" : (String) maps.get(key));
                map1.put(key, requestBody);
            } else if (maps.get(key) instanceof File) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), (File) maps.get(key));
                map1.put(key, requestBody);
            }
        }
        return map1;
    }

    public static String getMimeType(String filePath) {
        File files = new File(filePath);

        // The type is guessed only from the file name's extension, and only for a file that
        // exists; a missing file gives an empty string, while an unknown extension can give null.
        if (files.exists()) {
            FileNameMap fileNamemap = URLConnection.getFileNameMap();
            String ContentFileName = fileNamemap.getContentTypeFor(files.getName());
            return ContentFileName;
        } else {
            return "";
        }
    }

    public static String calDis(double width, double duration) {
        if (width == 0 || duration == 0) {
            return "0";
        }
        // For example, width 3 and duration 4 give 75.0; the int cast and the integer division by
        // 10 drop the last digit, so the result is "7.0". If either argument is zero, "0" is
        // returned before dividing.
        double dis = (width / duration) * 100;
        return ((float) ((int) dis / 10)) + "";
    }

    /**
     * This is a flat-earth approximation: the east-west leg is scaled by the cosine of the first
     * latitude, and the two legs are combined by Pythagoras, so it is accurate only over short
     * spans.
     */
    public static String getShortDistance(double lon1, double lat1, double lon2, double lat2) {
        double ew1, ns1, ew2, ns2;
        double dx, dy, dew;
        // 角度转换为弧度
        ew1 = lon1 * DEF_PI180;
        ns1 = lat1 * DEF_PI180;
        ew2 = lon2 * DEF_PI180;
        ns2 = lat2 * DEF_PI180;
        // 经度差
        dew = ew1 - ew2;
        // 若跨东经和西经180 度, 进行调整
        if (dew > DEF_PI) dew = DEF_2PI - dew;
        else if (dew < -DEF_PI) dew = DEF_2PI + dew;
        dx = DEF_R * Math.cos(ns1) * dew; // 东西方向长度(在纬度圈上的投影长度)
        dy = DEF_R * (ns1 - ns2); // 南北方向长度(在经度圈上的投影长度)
        // 勾股定理求斜边长
        return trans(Math.sqrt(dx * dx + dy * dy));
    }

    /**
     * Great-circle distance from the spherical law of cosines, suited to points far apart.
     */
    public static String getLongDistance(double lon1, double lat1, double lon2, double lat2) {
        double ew1, ns1, ew2, ns2;
        double distance;
        // 角度转换为弧度
        ew1 = lon1 * DEF_PI180;
        ns1 = lat1 * DEF_PI180;
        ew2 = lon2 * DEF_PI180;
        ns2 = lat2 * DEF_PI180;
        // 求大圆劣弧与球心所夹的角(弧度)
        distance = Math.sin(ns1) * Math.sin(ns2) + Math.cos(ns1) * Math.cos(ns2) * Math.cos(ew1 - ew2);
        // 调整到[-1..1] 范围内，避免溢出
        if (distance > 1.0) distance = 1.0;
        else if (distance < -1.0) distance = -1.0;
        // 求大圆劣弧长度
        distance = DEF_R * Math.acos(distance);
        return trans(distance);
    }


    /**
     * Values of 1000 or more are shown in kilometres and smaller ones in metres, always with two
     * decimals, so 1500 becomes "1.50千米"; the ".00" pattern prints no leading zero, so 0.5 becomes
     * ".50米".
     */
    private static String trans(double distance) {
        boolean isKm = false;
        if (distance >= 1000) {
            distance /= 1000;
            isKm = true;
        }
        DecimalFormat df = new DecimalFormat(".00");
        String formatted = df.format(distance);
        return new StringBuilder().append(formatted).append(isKm ? "千米" : "米").toString();
    }

    /**
     * Maps a 0–100 percentage to a two-character hex alpha string in steps of ten, so 75 gives
     * "CC"; anything from 90 up gives "F2", and anything below 10, including negatives, gives
     * "11".
     */
    public static String str2HexStr(int size) {
        String hex = "00";
        if (size >= 90) {
            hex = "F2";// 90%不透明度F2
        } else if (size >= 80 && size < 90) {
            hex = "E6";// 90-80%不透明度E6
        } else if (size >= 70 && size < 80) {
            hex = "CC";//70%不透明度
        } else if (size >= 60 && size < 70) {
            hex = "B3";//60%不透明度
        } else if (size >= 50 && size < 60) {
            hex = "99";//50%不透明度
        } else if (size >= 40 && size < 50) {
            hex = "80";//40%不透明度
        } else if (size >= 30 && size < 40) {
            hex = "66";//30%不透明度
        } else if (size >= 20 && size < 30) {
            hex = "4D";//20%不透明度
        } else if (size >= 10 && size < 20) {
            hex = "33";//10%不透明度
        } else if (size < 10) {
            hex = "11";//0%不透明度
        }
        return hex;
    }
}
