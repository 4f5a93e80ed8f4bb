/*
 * Switches the fragment shown in one container with a single transaction that hides the current
 * fragment and shows or adds the new one, so fragments switched away from stay added.
 */
package com.briberen.generalibrary.ui.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在一个容器中切换显示 Fragment: 隐藏当前的, 显示(或加入)新的
 */
public class CustomFragmentChangeHelper<F extends Fragment> {
    private final int containerViewId;
    private F showingFragment;

    public CustomFragmentChangeHelper(int containerViewId) {
        this.containerViewId = containerViewId;
    }

    public void showFragment(F fragment, FragmentManager fm, int index) {
        // A null fragment or the one already shown is ignored, so repeated calls commit nothing.
        if (fragment == null || fragment == showingFragment) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (showingFragment != null) {
            ft.hide(showingFragment);
        }
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(containerViewId, fragment, "change_fragment_" + index);
        }
        // Unlike commit, this does not throw after the state has been saved; the switch may then
        // be lost on restore.
        ft.commitAllowingStateLoss();
        showingFragment = fragment;
    }

    public F getShowingFragment() {
        return showingFragment;
    }
}
