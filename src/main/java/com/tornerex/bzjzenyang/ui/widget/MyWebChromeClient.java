package com.tornerex.bzjzenyang.ui.widget;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 网页 WebChromeClient, 补上 Android 4.1 - 4.4 选择文件的回调
 */
public class MyWebChromeClient extends WebChromeClient {

    /**
     * For Android >= 4.1 (系统隐藏方法, 由 WebView 反射调用)
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        valueCallback.onReceiveValue(null);
    }
}
