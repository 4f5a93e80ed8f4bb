/*
 * Shows a row with the number of upcoming broadcasts and a TextSwitcher that cycles through their
 * titles every three seconds. A Handler drives the cycle: message 1 moves to the next title and
 * posts itself again after the delay, and message 2 cancels every pending message. setData starts
 * the cycle when a new list instance arrives, onIResume restarts it when lifeMode is positive and
 * there is more than one title, and onIPause and onIDestory stop it. A tap on the row is passed to
 * internalClick with the adapter position.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.widget.CustomFontTextView;
import com.briberen.generalibrary.utils.ListUtils;
import com.tornerex.bzjzenyang.R;
import com.tornerex.bzjzenyang.beans.FSubscribe;
import com.tornerex.bzjzenyang.beans.LiveHomeAdvance;

import java.util.List;

public class LiveHomeAdvanceHolder extends BaseAbsHolder<LiveHomeAdvance> implements IAndroidLittleLife, View.OnClickListener {
    @BindView(R.id.item_live_ad_title)
    protected TextSwitcher title;
    @BindView(R.id.item_live_ad_num)
    protected CustomFontTextView num;

    /**
     * Interval between title changes, in milliseconds.
     */
    private final long delay = 3000;

    private boolean hasCalledResume;

    /**
     * The last view made by the switcher's factory.
     */
    private CustomFontTextView tvtemp;

    private List<FSubscribe> datas;

    /**
     * Index of the title on screen. It is not reset for a new list, and next() wraps it with a >=
     * check. With three items and currentPos at 0, the titles shown are items 1, 2, 0, 1 and so
     * on.
     */
    private int currentPos;

    private int types = 1;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // acts on this handler itself, since the field may already be cleared in onIDestory
            if (msg.what == 1) {
                // Removing pending ticks before posting a new one keeps at most one tick in the
                // queue, so repeated sends of message 1 do not speed up the cycle.
                removeMessages(1);
                next();
                sendEmptyMessageDelayed(1, delay);
            } else if (2 == msg.what) {
                removeMessages(1);
                removeMessages(2);
            }
        }
    };

    public LiveHomeAdvanceHolder(Context context, View itemView) {
        super(context, itemView);
        // The title is used right after super, so the views must already be bound when the base
        // constructor returns.
        itemView.setOnClickListener(this);
        // TextSwitcher asks the factory for its two child views, so makeView runs twice and tvtemp
        // ends up holding the second one.
        title.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Inflating with a null root means the layout's root attributes for its parent are
                // ignored.
                CustomFontTextView tv = (CustomFontTextView) LayoutInflater.from(context).inflate(R.layout.view_advance_title, null);
                JLog.e("new text " + tv);
                tvtemp = tv;
                return tv;
            }
        });


        title.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_anim_in));
        title.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.switcher_anim_out));
    }

    @Override
    protected void initInject() {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(LiveHomeAdvance data) {
        // data itself must not be null; only its list is checked.
        if (!ListUtils.isListValued(data.getList())) {
            itemView.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.VISIBLE);

            List<FSubscribe> data1 = data.getList();
            // The count is updated on every call, even when the list is unchanged.
            num.setText(data1.size() + "场");
            // The same list instance leaves the running cycle alone instead of restarting it.
            if (data1 == datas) {
                return;
            }
            datas = data1;
            // With a single item, message 1 runs first and shows that title, then queues its next
            // tick; message 2, queued right after it, removes that tick, so the single title stays
            // put.
            handler.sendEmptyMessage(1);
            if (datas.size() == 1) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public int onIResume() {
        hasCalledResume = true;
        // Resuming restarts the cycle only in a positive life mode and only when there is more
        // than one title to cycle through.
        if (lifeMode > 0 && datas != null && datas.size() > 1) {
            handler.sendEmptyMessage(1);
        }
        return 0;
    }

    @Override
    public int onIPause() {
        handler.sendEmptyMessage(2);
        return 0;
    }

    @Override
    public int onIDestory() {
        handler.sendEmptyMessage(2);
        // Message 2 is queued before the field is cleared. It still runs, because it acts on the
        // handler object itself, not on this field.
        handler = null;
        context = null;
        return 0;
    }

    @Override
    public void setHasInManager(boolean hasManager) {
        hasInManager = hasManager;
    }

    @Override
    public boolean hasInManager() {
        return hasInManager;
    }

    private boolean hasInManager;
    private int lifeMode;

    @Override
    public void setLifeMode(int lifeMode) {
        this.lifeMode = lifeMode;
    }

    /**
     * datas must be non-null and non-empty. The index wraps to 0 once it reaches the list size, so
     * a list shorter than the previous one is also handled.
     */
    private void next() {
        currentPos++;
        if (currentPos >= datas.size()) {
            currentPos = 0;
        }
        currentAd = datas.get(currentPos);
        title.setText(currentAd.getLiveTitle());
        title.setSelected(true);
    }

    private FSubscribe currentAd;

    @Override
    public void onClick(View v) {
        // Without a registered internalClick, a tap on the row does nothing.
        if (internalClick != null) {
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }
}
