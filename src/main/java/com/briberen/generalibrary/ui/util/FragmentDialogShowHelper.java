/*
 * Defers DialogFragment display while the host is not resumed. showDialog shows at once when
 * resuming, or else queues a weak reference keyed by tag. onResume replays the queue and then
 * clears it. A dialog collected before resume is dropped, and queueing the same tag twice keeps
 * only the later dialog.
 */
package com.briberen.generalibrary.ui.util;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;

import java.lang.ref.WeakReference;

/**
 * 用来控制fragment的弹窗展示状态.
 */
public class FragmentDialogShowHelper {
    /**
     * Cleared by onPause and onSaveStation; committing a transaction after state is saved throws
     * IllegalStateException, which this flag avoids.
     */
    private boolean isResuming;
    // 以dialog的标签作为key
    private ArrayMap<String, WeakReference<DialogFragment>> list = new ArrayMap<>();

    /**
     * 当前fragment所在的activity需要重写{@link android.app.Activity#onResume()} 方法保证展示的弹窗还原.
     */
    public void onResume(@NonNull FragmentManager fm) {
        isResuming = true;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                WeakReference<DialogFragment> ref = list.valueAt(i);
                if (ref != null && ref.get() != null) {
                    showDialogs(fm, ref.get(), list.keyAt(i));
                }
            }
            // Cleared after replay, so each queued dialog is shown at most once.
            list.clear();
        }
    }

    /**
     * 当前fragment所在的activity销毁了（{@link android.app.Activity#onSaveInstanceState(Bundle)}）调用
     */
    public void onSaveStation() {
        isResuming = false;
    }

    public void onPause() {
        isResuming = false;
    }

    public void onDestory() {
        list.clear();
        // Once this is null, showDialog stops queueing.
        list = null;
    }

    public void showDialog(@NonNull FragmentManager fm, @NonNull DialogFragment fragment, @NonNull String tag) {
        if (isResuming) {
            showDialogs(fm, fragment, tag);
        } else if (list != null) {
            list.put(tag, new WeakReference<>(fragment));
        }
    }

    private void showDialogs(@NonNull FragmentManager fm, @NonNull DialogFragment fragment, @NonNull String tag) {
        // An added dialog is only re-shown if hidden; otherwise DialogFragment.show adds it under
        // the tag.
        if (fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            if (fragment.isHidden()) {
                ft.show(fragment);
            }
            ft.commit();
        } else {
            fragment.show(fm, tag);
        }
    }

    public boolean isResuming() {
        return isResuming;
    }
}
