/*
 * Finds which runtime permissions an Activity still lacks and opens the system settings screen for
 * this app. The shorter checkPermissions overload delegates with a null rationale list, so it only
 * reports missing permissions. toSetting starts the settings screen for a result under the
 * caller's request code.
 */
package com.briberen.generalibrary.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * 判断权限申请
     * @param activity
     * @param permissions 筛选好的权限数组
     * @return 没被赋予的权限数组
     */
    public static String[] checkPermissions(Activity activity, List<String> relationNecessityPermissions, String... permissions)
    {
        // Null or empty input returns null, the same value returned when every permission is
        // already granted, so callers should treat null as nothing to request.
        if(permissions == null || permissions.length == 0) return null;
        List<String> result_s = new ArrayList<>();
        for(int i=0;i<permissions.length;i++)
        {
            if (ActivityCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                // When the caller passes a list, each denied permission for which the system says
                // a rationale should be shown is also appended to it; the list is changed in place
                // and is not cleared first.
                if(relationNecessityPermissions != null && ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        permissions[i])) {
                    relationNecessityPermissions.add(permissions[i]);
                }
                result_s.add(permissions[i]);
            }
        }
        if(result_s.size() > 0)
        {
            String[] str = new String[result_s.size()];
            result_s.toArray(str);
            return str;
        }
        return null;
    }

    /**
     * 判断权限申请
     * @param activity
     * @param permissions 筛选好的权限数组
     * @return 没被赋予的权限数组
     */
    public static String[] checkPermissions(Activity activity, String... permissions)
    {
        return checkPermissions(activity,null,permissions);
    }

    /**
     * 跳转系统权限设置
     * @param activity
     * @param requestCode
     */
    public static void toSetting(Activity activity,int requestCode)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the settings screen at this app's own details entry.
        Uri uri = Uri.parse("package:"+activity.getPackageName());
        intent.setData(uri);
        activity.startActivityForResult(intent,requestCode);
    }
}
