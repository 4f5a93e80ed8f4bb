/*
 * Returns the device id that DeviceHelper reports for the given context, as a string.
 */
package com.briberen.generalibrary.utils;

import android.content.Context;

import com.mob.tools.utils.DeviceHelper;

public class DeviceUtils {

    /**
     * 本机唯一标识: 与 DeviceHelper 的设备号一致
     */
    public static String getUniqueId(Context context) {
        return DeviceHelper.getInstance(context).getDeviceId();
    }
}
