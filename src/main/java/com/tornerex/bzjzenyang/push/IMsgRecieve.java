package com.tornerex.bzjzenyang.push;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

/**
 * 接收推送的直播间消息
 */
public interface IMsgRecieve {
    /**
     * @param data     消息内容(JSON, 其中 data 为内容)
     * @param isLiveDy true: data 为一条直播动态(对象); false: data 为聊天消息列表(数组)
     */
    void onMsgRecieve(Context context, Intent jpushIntent, JSONObject data, boolean isLiveDy);
}
