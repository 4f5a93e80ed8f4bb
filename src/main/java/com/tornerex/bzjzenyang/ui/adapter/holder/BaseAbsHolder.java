/*
 * Shared base for list holders. It keeps the fragment, activity, tracking pairs, image click
 * listener and anchor id that callers inject through setters. The constructor sets none of these,
 * so each stays null until its setter is called.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.tornerex.bzjzenyang.base.BaseActivity;
import com.tornerex.bzjzenyang.base.BaseFragment;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.ArrayList;

public abstract class BaseAbsHolder<T extends IListShowData> extends BaseRecylerHolder<T> {
    /**
     * Item mode values meant for setItemMode; the base setItemMode ignores them.
     */
    public static final int ITEMMODE_FIRST = -10;
    public static final int ITEMMODE_LAST = -11;
    public static final int ITEMMODE_NORMAL = 0;
    public static final int ITEMMODE_SINGLE = -12;

    protected BaseFragment fragment;
    protected BaseActivity  activity;
    protected ArrayList<Pair<String, String>> pairs;
    protected OnImageClickListener listener;
    protected String anchorId;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Copies into a fresh list, so later changes to the caller's list don't reach this holder. A
     * null argument gives an empty list rather than null.
     */
    public void setPairs(ArrayList<Pair<String, String>> pairs) {
        this.pairs = new ArrayList<>();
        if (pairs != null)
            this.pairs.addAll(pairs);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public BaseAbsHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public void setItemMode(int mode) {

    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public interface OnImageClickListener{
         void onClick(String des, ArrayList<LocalMedia> medias);
        void onClick(String url);
    }
}
