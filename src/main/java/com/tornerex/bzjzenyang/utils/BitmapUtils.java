/*
 * Writes a Bitmap as a JPEG file into a picsave folder at the root of external storage, then asks
 * the media scanner to index it so the picture shows in the gallery; the return value tells
 * whether compression succeeded.
 */
package com.tornerex.bzjzenyang.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 保存图片到相册（强制保存为JPEG）
     * @param context
     * @param source
     * @return
     */
    public static boolean saveImageToGallery(Context context, Bitmap source) {
        if (source == null) {
            return false;
        }

        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "picsave";
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // The name is the current time in milliseconds, so two saves in the same millisecond open
        // the same file and the second overwrites the first.
        String str = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, str);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean flag = source.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            Uri uri = Uri.fromFile(file);

            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));

            return flag ? true : false;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
