/*
 * Callback contract for download results: success as a String or a Bitmap, or failure.
 */
package com.tornerex.bzjzenyang.ui.manager;

import android.graphics.Bitmap;

public interface ImageDownLoadCallBack {
    void onDownLoadSuccess(String bitmap);
    void onDownLoadSuccess(Bitmap bitmap);
    void onDownLoadFailed();
}
