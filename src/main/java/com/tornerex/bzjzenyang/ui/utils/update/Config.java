/*
 * Fixed save location and version counters; UpdateService builds its download directory from
 * saveFileName.
 */
package com.tornerex.bzjzenyang.ui.utils.update;

public class Config {

    public static final String savePath = "/sdcard/test/";
    public static final String saveFileName = savePath + "test.apk";

    public static int localVersion = 1;// APK实际版本
    public static int serverVersion = 1;// 服务器上的版本
}
