/*
 * ImageView that tells a short tap from a long press. Each ACTION_DOWN increments a counter and
 * posts a check minTime milliseconds later. The check decrements the counter and calls onLongClick
 * if the finger is still down with no other press pending; otherwise it calls onClick. Up or
 * cancel calls onClickUp once the counter has dropped to zero or below.
 */
package com.tornerex.bzjzenyang.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class VoiceLongPressView extends ImageView
{

    public interface OnLongVoiceClickListener
    {
        void onLongClick();
        void onClickUp();
    }

    public interface OnVoiceClickListener
    {
        void onClick();
    }

    private OnVoiceClickListener shortClickListener;
    private OnLongVoiceClickListener longClickListener;
    /**
     * Number of presses whose delayed check has not run yet.
     */
    private int mCounter;
    private boolean isReleased;
    /**
     * Delay in milliseconds before a press is judged short or long.
     */
    private int minTime = 100;
    private Runnable mLongPressRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Holding: down sets the counter to 1, the check brings it to 0 with isReleased false,
            // so onLongClick fires. Tapping: up sets isReleased first, so the check calls onClick.
            mCounter--;
            if (mCounter <= 0 && !isReleased)
            {
                if (longClickListener != null) longClickListener.onLongClick();
            } else
            {
                if (shortClickListener != null) shortClickListener.onClick();
            }
        }
    };

    public int getMinTime()
    {
        return minTime;
    }

    public void setMinTime(int minTime)
    {
        this.minTime = minTime;
    }

    public OnVoiceClickListener getShortClickListener()
    {
        return shortClickListener;
    }

    public void setShortClickListener(OnVoiceClickListener shortClickListener)
    {
        this.shortClickListener = shortClickListener;
    }

    public OnLongVoiceClickListener getLongClickListener()
    {
        return longClickListener;
    }

    public void setLongClickListener(OnLongVoiceClickListener longClickListener)
    {
        this.longClickListener = longClickListener;
    }

    public VoiceLongPressView(Context context)
    {
        this(context, null, 0);
    }

    public VoiceLongPressView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VoiceLongPressView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VoiceLongPressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        this(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Each down posts its own check, so a quick double tap gives two checks and two
                // short clicks.
                mCounter++;
                isReleased = false;
                postDelayed(mLongPressRunnable, minTime);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isReleased = true;
                // After a tap the counter is still 1 here, so onClickUp fires only once the
                // long-press check has already run.
                if (mCounter <= 0)
                {
                    if(longClickListener!=null)longClickListener.onClickUp();
                }
                break;
        }
        // The base dispatch is skipped and every event is consumed, so the view's standard touch
        // handling and click listeners never run.
        return true;
    }

}
