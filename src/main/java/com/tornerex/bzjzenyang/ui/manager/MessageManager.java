/*
 * Posts a message with a caller-chosen key to a handler from a daemon Timer, once at once and then
 * every five minutes. This is the same schedule AdPictureManager uses for its covers. The
 * handler's owner decides what each message triggers.
 */
package com.tornerex.bzjzenyang.ui.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 留言处理
 */
public class MessageManager {

    private DownLoadImage downLoadImage;
    private Context context;
    private Timer readyTimer; //计时器，定时发送刷新消息
    private int msgKey;
    /**
     * 5*60*1000 = 300000 ms.
     */
    private static final long MESSAGE_REFRESH_INTERVAL = 5*60*1000;//留言检测时间间隔
    private List<String> localFiles = new ArrayList<String>();
    private int time;
    private ArrayList<Object> adImgs;

    public MessageManager(Context context){
        this.context = context;
    }

    /**
     * 初始化留言定时器
     *
     * @param mHandler
     * @param msgKey
     */
    public void startMessageService(final Handler mHandler, final int msgKey) {
        try {
            this.msgKey = msgKey;
            readyTimer = new Timer(true);
            Date date = new Date();
            readyTimer.schedule(new TimerTask() {
                public void run() {
                    Message msg = new Message();
                    // Reads the field, not the parameter, so the key sent is whatever
                    // startMessageService stored last.
                    msg.what = MessageManager.this.msgKey;
                    mHandler.sendMessage(msg);
                }
            }, date, MESSAGE_REFRESH_INTERVAL); //后面一个参数是执行的间隔时间
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
