/*
 * Recycler holder for Branch items whose setData does nothing. setOnItemInternalClick stores a
 * callback and returns this holder, so the call can be chained after construction.
 */
package com.tornerex.bzjzenyang.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.tornerex.bzjzenyang.beans.Branch;

public class BaseBranchHolder extends BaseRecylerHolder<Branch> {
    private OnItemInternalClick onItemInternalClick;
    public BaseBranchHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(Branch data) {

    }
    public BaseBranchHolder setOnItemInternalClick(OnItemInternalClick onItemInternalClick) {
        this.onItemInternalClick = onItemInternalClick;
        return this;
    }
}
