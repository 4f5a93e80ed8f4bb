/*
 * Drives a repeating timer for one view through a Handler on the main looper. Start, refresh and
 * stop are all sent as messages, so callback calls run on the main thread in the order they were
 * posted. A callback must be set before startTimer, because a start message handled with no
 * callback schedules no ticks. Each refresh schedules the next tick and then asks the callback
 * whether to continue; a false answer posts a stop.
 */
package com.briberen.generalibrary.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.jiongbull.jlog.JLog;

import java.lang.ref.WeakReference;

/**
 * 类中抽取的部分单独封装的，一般的title计时功能
 */
public class TimerViewHelper<T extends View> {
    private final int WHAT_START = 201;
    private final int WHAT_REFRESH = 202;
    private final int WHAT_STOP = 203;

    /**
     * Weak, so the helper does not keep the view alive; callbacks can receive null after the view
     * is collected.
     */
    private WeakReference<T> viewRef;
    private Handler handler;
    private long refreshInterval;

    /**
     * 默认刷新间隔
     */
    public static final long DEFAULT_REFRESH_INTERVAL = 1000;
    private boolean isRunning;
    private TimerViewCallback<T> callback;

    public TimerViewHelper(T view) {
        viewRef = new WeakReference<>(view);
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg != null) {
                    parseMsg(msg);
                }
            }
        };
    }

    private void parseMsg(Message msg) {
        switch (msg.what) {
            case WHAT_START:
                // Clearing all three first means a repeated start restarts the cycle rather than
                // running two chains of ticks.
                handler.removeMessages(WHAT_REFRESH);
                handler.removeMessages(WHAT_START);
                handler.removeMessages(WHAT_STOP);
                JLog.e("msg start");
                if (callback != null) {
                    isRunning = true;
                    handler.sendEmptyMessageDelayed(WHAT_REFRESH, refreshInterval);
                    callback.onTimerStart(viewRef.get(), this);
                }
                break;

            case WHAT_REFRESH:

                handler.removeMessages(WHAT_REFRESH);
                // The next tick is posted before the callback is asked; a false or missing
                // callback sends WHAT_STOP, which removes that pending tick.
                handler.sendEmptyMessageDelayed(WHAT_REFRESH, refreshInterval);
                if (callback != null && callback.onTimerRefresh(viewRef.get(), this, refreshInterval)) {

                } else {
                    handler.sendEmptyMessage(WHAT_STOP);
                }

                break;

            case WHAT_STOP:
                handler.removeMessages(WHAT_REFRESH);
                handler.removeMessages(WHAT_START);
                handler.removeMessages(WHAT_STOP);
                isRunning = false;
                if (callback != null) {
                    callback.onTimerStop(viewRef.get(), this);
                }
                break;

        }
    }


    /**
     * 开始计数诶，按默认刷新频率
     */
    public void startTimer() {
        startTimer(DEFAULT_REFRESH_INTERVAL);
    }


    /**
     * 开始计数器
     *
     * @param interval 刷新频率 ms
     */
    public synchronized void startTimer(long interval) {
        // Intervals under 500 ms are ignored: startTimer(300) leaves both the timer and
        // refreshInterval unchanged.
        if (interval >= 500) {
            this.refreshInterval = interval;
            handler.sendEmptyMessage(WHAT_START);
        }
    }

    public void stopTimer() {
        // Queued as a message, so a stop posted after a start is handled after that start.
        handler.sendEmptyMessage(WHAT_STOP);
    }

    public void onDestory() {
        stopTimer();
        // The callback is cleared before the queued stop runs, so that stop finds no callback and
        // onTimerStop is not called.
        callback = null;
    }


    public void setCallback(TimerViewCallback<T> callback) {
        this.callback = callback;
    }

    public boolean isRunning() {
        return isRunning;
    }

    public interface TimerViewCallback<T extends View> {
        void onTimerStart(T view, TimerViewHelper<T> helper);
        boolean onTimerRefresh(T view, TimerViewHelper<T> helper, long interval);

        void onTimerStop(T view, TimerViewHelper<T> helper);
    }
}
