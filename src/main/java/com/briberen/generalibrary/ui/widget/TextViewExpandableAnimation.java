/*
 * applyState lays out fullText in a StaticLayout at the current content width. When the text needs
 * more than four lines, it shows either the first four lines or all of them, followed by a line
 * holding stateTv's text. onDraw paints the rotated arrow after the end of that last line, and
 * onTouchEvent toggles the state from taps on it. While fullText is null, the view behaves as a
 * plain TextView.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 可收起/展开的文本: 超过 SHRINK_LINES 行时收起, 末行显示状态文字与箭头, 点击末行切换.
 * 本身是 TextView, 同一 id 在别处按 TextView 使用时照常显示文字.
 */
public class TextViewExpandableAnimation extends TextView {
    public interface OnStateChangeListener {
        void onStateChange(boolean isShrink);
    }

    public interface OnStateChangeSetting {
        void reInitStateView(TextView stateView);

        void onStateChanged(TextView stateView, boolean isShrink);
    }

    private static final int SHRINK_LINES = 4;
    /**
     * stateTv and stateImg are not attached by this class: stateTv only supplies text appended to
     * the content, and stateImg is measured and laid out by hand so onDraw can paint it onto this
     * view's canvas.
     */
    private final TextView stateTv;
    private final TextView stateImg;
    /** 经 setText(String)/setTextHtml 设的全文; 为 null 时按普通 TextView 显示 */
    private CharSequence fullText;
    private boolean isShrink = true;
    private boolean canShrink;
    private OnStateChangeListener stateChangeListener;
    private OnStateChangeSetting stateChangeSetting;

    public TextViewExpandableAnimation(Context context) {
        this(context, null);
    }

    public TextViewExpandableAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateTv = new TextView(context);
        stateImg = new TextView(context);
        stateImg.setText(">");
        stateImg.setTextColor(getCurrentTextColor());
        stateImg.setRotation(90);
        stateImg.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        stateImg.layout(0, 0, stateImg.getMeasuredWidth(), stateImg.getMeasuredHeight());
    }

    /**
     * Only calls with a static String argument reach this overload and set fullText; a call typed
     * as CharSequence, including text from XML attributes, goes to TextView and leaves fullText
     * unchanged.
     */
    public void setText(String text) {
        fullText = text == null ? "" : text;
        applyState();
    }

    /**
     * @param resetShrink 为 true 时恢复为收起状态
     */
    public void setTextHtml(String html, boolean resetShrink) {
        if (resetShrink) {
            isShrink = true;
        }
        fullText = Html.fromHtml(html == null ? "" : html);
        applyState();
    }

    public void resetState(boolean isShrink) {
        this.isShrink = isShrink;
        applyState();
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
        applyState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canShrink || getLayout() == null
                || event.getY() < getTotalPaddingTop() + getLayout().getLineTop(getLineCount() - 1)) {
            return super.onTouchEvent(event);
        }
        // Every event on the last line is consumed, so ACTION_DOWN returns true and the later
        // ACTION_UP arrives here to toggle the state and tell the listener.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            isShrink = !isShrink;
            applyState();
            if (stateChangeListener != null) {
                stateChangeListener.onStateChange(isShrink);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (!canShrink || layout == null) {
            return;
        }
        int last = getLineCount() - 1;
        canvas.save();
        // The origin moves to the right end and top of the last line, offset by padding, e.g. a
        // padding of 10 and a line right of 200 put the arrow at x 210.
        canvas.translate(getTotalPaddingLeft() + layout.getLineRight(last), getTotalPaddingTop() + layout.getLineTop(last));
        canvas.rotate(stateImg.getRotation(), stateImg.getWidth() / 2f, stateImg.getHeight() / 2f);
        stateImg.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            // 行数在布局后才知道, 布局完成后再算
            post(new Runnable() {
                @Override
                public void run() {
                    applyState();
                }
            });
        }
    }

    private void applyState() {
        if (fullText == null) {
            return;
        }
        // Width excludes compound padding, as TextView does when wrapping. Before layout it is 0
        // or less, so no StaticLayout is built, canShrink is false and the full text shows until
        // onSizeChanged reruns this.
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        StaticLayout layout = null;
        if (width > 0) {
            layout = new StaticLayout(fullText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        }
        canShrink = layout != null && layout.getLineCount() > SHRINK_LINES;
        if (stateChangeSetting != null) {
            stateChangeSetting.onStateChanged(stateTv, isShrink);
        }
        if (!canShrink) {
            setText(fullText, BufferType.NORMAL);
            return;
        }
        // getLineEnd(3) is the index just after the fourth line and may include that line's
        // newline, which the loop below strips.
        SpannableStringBuilder shown = new SpannableStringBuilder(isShrink
                ? fullText.subSequence(0, layout.getLineEnd(SHRINK_LINES - 1)) : fullText);
        // Stripping every trailing newline and then appending exactly one puts the state text on
        // its own line with no blank line before it.
        while (shown.length() > 0 && shown.charAt(shown.length() - 1) == '\n') {
            shown.delete(shown.length() - 1, shown.length());
        }
        shown.append('\n').append(stateTv.getText()).append(' ');
        // This two-argument setText goes to TextView and does not touch fullText, so applyState
        // does not recurse.
        setText(shown, BufferType.SPANNABLE);
    }
}
