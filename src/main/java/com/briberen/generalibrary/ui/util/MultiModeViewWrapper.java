/*
 * Switches one view between registered display modes, each a callback that restyles the view when
 * it is selected. addMode registers a callback under an integer id. setMode runs the matching
 * callback and records that id, and asking again for the current mode does nothing.
 */
package com.briberen.generalibrary.ui.util;

import android.util.SparseArray;
import android.view.View;

import com.jiongbull.jlog.JLog;

import java.lang.ref.WeakReference;

/**
 * 控制相同的view，内部包含多种不同的状态显示。
 * 包括：某种状态的隐藏，文字的赋值，显示部分状态等
 * 好处：不侵占原有的view处理机制，也不用额外创建
 */
public class MultiModeViewWrapper<T extends View> {
    protected SparseArray<IViewMode<T>> modeList;
    private WeakReference<T> viewRef;
    public Integer currentMode;

    public MultiModeViewWrapper(T view) {
        viewRef = new WeakReference<>(view);
        modeList = new SparseArray<>();
    }


    public MultiModeViewWrapper addMode(int mode, IViewMode<T> modeImpl) {
        if (modeImpl != null) {
            // append still stores keys that arrive out of order, and re-adding an existing id
            // replaces the old mode.
            modeList.append(mode, modeImpl);
        }
        return this;
    }

    public MultiModeViewWrapper setMode(int modeId) {
        if (currentMode != null && currentMode == modeId) {
            return this;
        }
        IViewMode<T> mode = modeList.get(modeId);
        if (mode != null) {
            currentMode = modeId;
            // The view is weakly held, so setShow may receive null once the view has been
            // collected.
            mode.setShow(viewRef.get());
        } else {
            // An unknown id is only logged and leaves currentMode unchanged.
            JLog.e("set mode failed, not have this mode : " + modeId);
        }
        return this;
    }

    public Integer getCurrentMode() {
        return currentMode;
    }


    public static interface IViewMode<T extends View> {
        void setShow(T input);
    }

}
