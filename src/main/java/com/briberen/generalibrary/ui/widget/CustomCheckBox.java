/*
 * Check box that remembers the listener it hands to the platform, so a caller can change the
 * checked state without notifying it. All constructors call init, which applies the shared
 * typeface only when isUseOuterFont is true.
 */
package com.briberen.generalibrary.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

import com.briberen.generalibrary.utils.FontProvider;

public class CustomCheckBox extends AppCompatCheckBox {
    /**
     * Copy of the last listener passed to setOnCheckedChangeListener, kept so setChecked(boolean,
     * boolean) can detach it and put it back.
     */
    private OnCheckedChangeListener checkedChangeListener;

    public CustomCheckBox(Context context) {
        super(context);
        init(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private boolean isUseOuterFont = false;

    private void init(Context context) {
        if (isUseOuterFont) {
            setTypeface(FontProvider.getTypeface(context));
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        this.checkedChangeListener = listener;
    }

    public void setChecked(boolean checked, boolean notifyListener) {
        // When notification is off, the listener is removed for the duration of the change and
        // restored afterwards. With no listener registered, the state is simply set.
        if (!notifyListener && checkedChangeListener != null) {
            OnCheckedChangeListener myListener = checkedChangeListener;
            setOnCheckedChangeListener(null);
            this.setChecked(checked);
            setOnCheckedChangeListener(myListener);
        } else {
            this.setChecked(checked);
        }
    }

}
