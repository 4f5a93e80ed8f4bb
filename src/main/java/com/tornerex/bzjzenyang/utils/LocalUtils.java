/*
 * Small file-system helpers: one finds an external storage root path, the other reads a file's
 * length.
 */
package com.tornerex.bzjzenyang.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class LocalUtils {
    /**
     * Tries the EXTERNAL_STORAGE variable, then the path from Environment, then SECONDARY_STORAGE,
     * and returns the first non-empty one, or null when all three are empty.
     */
    public static String getSDPath() {
        String storage = System.getenv("EXTERNAL_STORAGE");
        if (!TextUtils.isEmpty(storage)) {
            return storage;
        }
        storage = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (!TextUtils.isEmpty(storage)) {
            return storage;
        }
        storage = System.getenv("SECONDARY_STORAGE");
        if (TextUtils.isEmpty(storage)) {

            return null;
        } else {
            return storage;
        }
    }

    /**
     * Returns 0 for a missing path or a directory, the same as for an empty file.
     */
    public static long getFileSize(File file) {
        long fileSize = 0;
        if (file.exists() && file.isFile()) {
            String msg = file.getName();

            fileSize = file.length();

            return fileSize;

        } else {
            return fileSize;
        }

    }
}
