/*
 * Reads the installed package's versionCode through PackageManager, giving 0 when the lookup
 * fails; CheckPermission compares this with the server's code.
 */
package com.tornerex.bzjzenyang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionUtil {

    /**
     * 当前应用的版本号(清单中的 versionCode), 取不到时为0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
