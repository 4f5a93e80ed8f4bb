/*
 * Static helpers for a device id from DeviceUtils, the first non-loopback IPv4 address among the
 * network interfaces, and an application meta-data value from the manifest as text. Lookup
 * failures are printed, and null is returned instead.
 */
package com.tornerex.bzjzenyang.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.briberen.generalibrary.utils.DeviceUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设备标识、本机ip、应用的meta-data
 */
public class DeviceIdUtil {

    /**
     * 本设备的唯一标识(首次生成后保存)
     */
    public static String getId(Context context) {
        return DeviceUtils.getUniqueId(context);
    }

    /**
     * 本机的ipv4地址, 没有时返回null
     */
    public static String getLocalIpAddress() {
        try {
            // The first match wins, so when several interfaces have IPv4 addresses, the system's
            // interface order decides which one is returned.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // IPv6 addresses are skipped even when they are the only ones.
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取清单文件 application 下的 meta-data
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                Object value = metaData.get(key);
                // String.valueOf also returns non-string meta-data as text; an integer value 123
                // gives "123".
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
