/*
 * Turns Android's separate visibility signals into two callbacks, onFragmentShow and
 * onFragmentUnShowed. Those signals are view creation, resume and pause, ViewPager user-visible
 * hints, show and hide through onHiddenChanged, and the inherited parent-showing flag. The shared
 * flags hasInited, isFront and isVisibleToUser, along with the inherited isParentShowing and
 * isThisShowing, decide whether a signal counts as a real show. showCount counts the shows a
 * subclass reported as successful, so isFirstShow stays true until onFragmentShow first returns
 * true, and onDestroyView resets it.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornerex.bzjzenyang.base.BaseFragment;

/**
 * <p>描述：用于替换生命周期不好监听</p>
 */
public class BasePagerFragment extends BaseFragment {
    protected boolean hasInited;//真实界面有否创建
    protected boolean isFront = false;
    protected boolean isVisibleToUser;//这在getUserVisibleHint 方法里面是真实的可见与否
    /**
     * Incremented only when onFragmentShow returns true; zero means no successful show yet.
     */
    private int showCount;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before hasInited is set, so subclass views exist before any show callback
        // can fire.
        initViews(view, savedInstanceState);
        hasInited = true;
        if (isParentShowing && isThisShowing) {
            if (isVisibleToUser) {
                if (onFragmentShow(showCount == 0, false)) {
                    showCount++;
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isParentShowing && isFront) {
            // Resume re-reports a show, with isResume true, only after an earlier successful show;
            // the first show comes from view creation or a visibility change instead.
            if (showCount > 0) {
                if (onFragmentShow(false, true)) {
                    showCount++;
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (hasInited && isFront) {
            if (isParentShowing) {
                onFragmentUnShowed(true);
            }
        }
        super.onPause();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even before the view exists, so onViewCreated can act on a hint that arrived
        // early.
        this.isVisibleToUser = isVisibleToUser;
        if (isParentShowing && hasInited) {
            if (getUserVisibleHint()) {
                isFront = true;
                isThisShowing = true;
                if (onFragmentShow(showCount == 0, false)) {
                    showCount++;
                }
            } else {
                isFront = false;
                onFragmentUnShowed(false);
                isThisShowing = false;
            }
        }
    }

    @Override
    public void setParentShowing(boolean parentShowing) {
        super.setParentShowing(parentShowing);

        if (hasInited && isFront) {
            if (parentShowing) {
                isThisShowing = true;
                // The return value is ignored here, so showCount does not change on a
                // parent-driven show.
                onFragmentShow(isFirst(),false);
            } else {
                isThisShowing = false;
                onFragmentUnShowed(true);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        hasInited = false;
        // Resetting lets the next view creation report isFirstShow as true again.
        showCount = 0;
        super.onDestroyView();
    }

    protected boolean isFirst() {
        return showCount == 0;
    }

    public int getShowCount() {
        return showCount;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isParentShowing) {
            // Tracked only while the parent is showing; otherwise the hidden state is not
            // recorded.
            isFront = !hidden;
            if (hasInited) {//真实界面已经创建
                if (isFront) {
                    isThisShowing = true;
                    if (onFragmentShow(showCount == 0, false)) {
                        showCount++;
                    }
                } else {

                    onFragmentUnShowed(false);
                    isThisShowing = false;
                }
            }
        }
    }


    protected void initViews(View view, @Nullable Bundle savedInstanceState) {

    }

    /**
     * 本界面显示时回调，避免不必要的刷新
     *
     * @param isFirstShow 是否是第一次显示
     * @param isResume    界面进入onResume
     * @return 加载成功置为true, 之后点开不会重新加载，失败则继续加载
     */
    protected boolean onFragmentShow(boolean isFirstShow, boolean isResume) {
        return true;
    }

    /**
     * @param byPause true 父界面进入onHide。false 本身不可见了
     */
    protected void onFragmentUnShowed(boolean byPause) {
    }


}
