/*
 * Joins a base domain and a path into one URL, passing absolute http, https or rtmp addresses
 * through unchanged.
 */
package com.briberen.generalibrary.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;

public class UrlUtils {

    public static String linkUrls(@NonNull String domain, String path)
    {
        if(path == null) return domain;
        String p = path.toLowerCase();
        if(TextUtils.isEmpty(p) || TextUtils.equals(p,"/")) return domain;
        path = path.trim();
        if(p.startsWith("http://") || p.startsWith("https://")
                || p.startsWith("rtmp://")){
            return path;
        }
        else
        {
            if(path.startsWith("/")) path = path.substring(1);
            return domain + path;
        }
    }

}
