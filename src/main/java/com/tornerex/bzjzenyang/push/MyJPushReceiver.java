/*
 * Broadcast receiver that takes custom push messages and hands them to one registered listener.
 * The listener is held through a weak reference, so a closed screen is not kept alive by this
 * class. Registering and looking up the listener are synchronized on the class. The message text
 * must parse as a JSON object. Its data member decides the boolean passed on: true for an object,
 * false for an array, and any other shape is dropped.
 */
package com.tornerex.bzjzenyang.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jiongbull.jlog.JLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * 极光推送的广播接收: 自定义消息交给正在显示的直播间
 */
public class MyJPushReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** 自定义消息的内容 */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    /**
     * Once the listener is garbage-collected, get() returns null and incoming messages are
     * ignored.
     */
    private static WeakReference<IMsgRecieve> msgRecieve;

    /**
     * 设置接收直播间消息的界面, null 为取消
     */
    public static synchronized void setMsgRecieve(IMsgRecieve recieve) {
        msgRecieve = recieve == null ? null : new WeakReference<>(recieve);
    }

    private static synchronized IMsgRecieve getMsgRecieve() {
        return msgRecieve == null ? null : msgRecieve.get();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the message-received action is handled; any other intent returns at once.
        if (intent == null || !ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        String message = bundle == null ? null : bundle.getString(EXTRA_MESSAGE);
        JLog.e("MyJPushReceiver    message::" + message);
        IMsgRecieve recieve = getMsgRecieve();
        // With no listener, or an empty message, nothing is parsed.
        if (recieve == null || TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(message);
            Object data = json.opt("data");
            if (data instanceof JSONObject) {
                recieve.onMsgRecieve(context, intent, json, true);
            } else if (data instanceof JSONArray) {
                recieve.onMsgRecieve(context, intent, json, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
