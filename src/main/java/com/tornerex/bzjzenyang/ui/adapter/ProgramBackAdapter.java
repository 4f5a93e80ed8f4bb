/*
 * Generic adapter over a list of any IListShowData subtype. Its rows are typed as
 * ProgramBackHolder.
 */
package com.tornerex.bzjzenyang.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.briberen.generalibrary.ui.adapter.BaseHolderAbsAdapter;
import com.tornerex.bzjzenyang.ui.adapter.holder.ProgramBackHolder;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

/**
 * 節目回放
 */
public class ProgramBackAdapter<T extends IListShowData> extends BaseHolderAbsAdapter<T,ProgramBackHolder<T>> {

    /**
     * The context and list go unchanged to BaseHolderAbsAdapter. The adapters here read them back
     * as its context and data fields.
     */
    public ProgramBackAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public ProgramBackHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
