/*
 * Serves as the base for fragments on a live page. It holds the room id, the living flag and the
 * host callback, and tracks through hasCreated whether the view exists. The callback comes from an
 * attaching context that implements OnNetCallback, or from setNetCallback. The data methods are
 * empty hooks for subclasses to override.
 */
package com.tornerex.bzjzenyang.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.tornerex.bzjzenyang.base.BaseFragment;

import java.util.List;

/**
 * 直播相关页面统一基类
 */
public class LivingChildFragment<T> extends BaseFragment {



    /**
     * These are passed as the mode in OnNetCallback calls; all are negative except MODE_NORMAL.
     */
    public static final int MODE_SET = -1;
    public static final int MODE_SET_POS = -2;
    public static final int MODE_ADD = -3;

    public static final int MODE_ADD_POS = -4;

    public static final int MODE_PLAY = -5;
    public static final int MODE_NORMAL = 0;

    /**
     * 直播间id
     */
    protected String baseLiveId;

    protected boolean isLiving;

    protected OnNetCallback netCallback;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnNetCallback) {
            netCallback = (OnNetCallback) context;
        }
    }

    /**
     * Stays true only between onViewCreated and onDestroyView; subclasses check it before touching
     * their views.
     */
    protected boolean hasCreated;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hasCreated = true;
    }

    @Override
    public void onDestroyView() {
        hasCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Only a callback that is the attached context gets cleared here. A callback set through
        // setNetCallback that is not a Context survives detach.
        if (netCallback instanceof Context) {
            netCallback = null;
        }
        super.onDetach();
    }

    public void addDatas(List<T> items, int pos) {
    }

    public void addData(T item, int pos) {

    }

    public void onRefresh() {

    }


    public void setBaseLiveId(String baseLiveId) {
        this.baseLiveId = baseLiveId;
    }
    public void setLiving(boolean living) {
        this.isLiving = living;
    }

    public void setData(T data, int mod, int pos) {

    }

    /**
     * The host gets notified when a load starts and when it ends, whether more can be loaded,
     * scroll deltas, and other events such as item taps through doOther.
     */
    public interface OnNetCallback{
        void doOther(LivingChildFragment fragment, int mode, Object data, Object params);
        void onNetPrepare(LivingChildFragment fragment, int mode);
        void onNetEnd(LivingChildFragment fragment, int mode, boolean canLoadMore);

        void onRecylerScroll(int dx, int dy);
    }

    public void setNetCallback(OnNetCallback netCallback) {
        this.netCallback = netCallback;
    }
}
