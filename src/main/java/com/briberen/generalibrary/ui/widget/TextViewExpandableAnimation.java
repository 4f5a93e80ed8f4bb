package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可收起/展开的文本: 超过 SHRINK_LINES 行时收起, 下方显示状态文字与箭头, 点击切换
 */
public class TextViewExpandableAnimation extends LinearLayout implements View.OnClickListener {
    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }

    public interface OnStateChangeSetting {
        void reInitStateView(TextView stateView);

        void onStateChanged(TextView stateView, boolean isShrink);
    }

    private static final int SHRINK_LINES = 4;
    private final TextView textView;
    private final LinearLayout stateLay;
    private final TextView stateTv;
    private final TextView stateImg;
    private boolean isShrink = true;
    private OnStateChangeListener stateChangeListener;
    private OnStateChangeSetting stateChangeSetting;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        stateLay = new LinearLayout(context);
        stateLay.setOrientation(HORIZONTAL);
        stateLay.setGravity(Gravity.CENTER_VERTICAL);
        stateTv = new TextView(context);
        stateImg = new TextView(context);
        stateImg.setText(">");
        stateImg.setRotation(90);
        stateLay.addView(stateTv);
        stateLay.addView(stateImg);
        stateLay.setOnClickListener(this);
        stateLay.setVisibility(GONE);
        addView(stateLay, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        textView.setText(text);
        updateState();
    }

    /**
     * @param resetShrink 为 true 时恢复为收起状态
     */
    public void setTextHtml(String html, boolean resetShrink) {
        if (resetShrink) {
            isShrink = true;
        }
        textView.setText(Html.fromHtml(html == null ? "" : html));
        updateState();
    }

    public void resetState(boolean isShrink) {
        this.isShrink = isShrink;
        updateState();
    }

    public View getStateImg() {
        return stateImg;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setOnStateChangeSetting(OnStateChangeSetting setting) {
        this.stateChangeSetting = setting;
        if (setting != null) {
            setting.reInitStateView(stateTv);
        }
        updateState();
    }

    @Override
    public void onClick(View v) {
        isShrink = !isShrink;
        applyState();
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(isShrink);
        }
    }

    private void updateState() {
        applyState();
        // 行数在布局后才知道
        post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    private void applyState() {
        textView.setMaxLines(isShrink ? SHRINK_LINES : Integer.MAX_VALUE);
        boolean canShrink = false;
        int width = textView.getWidth() - textView.getCompoundPaddingLeft() - textView.getCompoundPaddingRight();
        if (width > 0) {
            StaticLayout layout = new StaticLayout(textView.getText(), textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    textView.getLineSpacingMultiplier(), textView.getLineSpacingExtra(), textView.getIncludeFontPadding());
            canShrink = layout.getLineCount() > SHRINK_LINES;
        }
        stateLay.setVisibility(canShrink ? VISIBLE : GONE);
        if (stateChangeSetting != null) {
            stateChangeSetting.onStateChanged(stateTv, isShrink);
        }
    }
}
