/*
 * On a broadcast, posts a notification saying that the booked live show named in the ex_title
 * extra is about to start. Tapping it removes it, and DEFAULT_ALL turns on the default sound,
 * vibration and lights.
 */
package com.tornerex.bzjzenyang.ui.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.tornerex.bzjzenyang.R;

public class SubscribeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String ex_id = intent.getStringExtra("ex_id");
        String ex_url = intent.getStringExtra("ex_url");
        String ex_title = intent.getStringExtra("ex_title");
        String text=  "您预约的《"+ex_title+"》直播快要开始了，请前往示例app观看";
        NotificationCompat.Builder b = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentText(text);
        NotificationManager notificationManager=(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // ex_id becomes the notification ID, so a repeat broadcast with the same ID replaces the
        // earlier notification. A missing or non-numeric ID throws NumberFormatException.
        notificationManager.notify(Integer.parseInt(ex_id), b.build());
    }
}
