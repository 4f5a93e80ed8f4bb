package com.briberen.generalibrary.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceUtils {
    private static final String KEY_UNIQUE_ID = "device_unique_id";

    /**
     * 本机唯一标识: 首次生成后保存, 之后一直使用同一个
     */
    public static String getUniqueId(Context context) {
        String id = (String) SharedPreferencesUtil.getParam(context, KEY_UNIQUE_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtil.setParam(context, KEY_UNIQUE_ID, id);
        }
        return id;
    }
}
