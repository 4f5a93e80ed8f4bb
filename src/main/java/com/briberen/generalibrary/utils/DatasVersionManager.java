/*
 * Keeps one version counter per int key for the whole process, guarded by the class lock; a key
 * that was never updated reads as 0.
 */
package com.briberen.generalibrary.utils;

import android.util.SparseIntArray;

/**
 * 数据版本: 某类数据被修改后升级版本, 持有旧版本的界面据此刷新
 */
public class DatasVersionManager {
    private static final SparseIntArray versions = new SparseIntArray();

    public static synchronized int getVersion(int key) {
        return versions.get(key);
    }

    public static synchronized boolean isVersionDiff(int key, int version) {
        return versions.get(key) != version;
    }

    public static synchronized void updateVersion(int key) {
        // Example: a new key goes from 0 to 1, after which isVersionDiff(key, 0) is true.
        versions.put(key, versions.get(key) + 1);
    }
}
