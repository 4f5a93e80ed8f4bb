/*
 * Base ViewHolder that binds one item of type T. Subclasses implement only the one-argument
 * setData; the other overloads fall back to it by default, the four-argument one through the
 * position-and-selection overload, so an adapter may call any of them. Listeners for inner clicks
 * and check changes are set through chainable setters, and doInternalClick reports a click with
 * the row view and the adapter position.
 */
package com.briberen.generalibrary.ui.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;

/**
 * 类描述：RecyclerView 的 ViewHolder 基类, 绑定一条数据, 并把内部控件的点击回调给适配器
 */
public abstract class BaseRecylerHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    protected OnItemInternalClick internalClick;
    protected OnItemInternalCheckChangedListener internalCheckChangedListener;
    protected boolean isAct;
    private int type;

    public BaseRecylerHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        // initInject runs inside the base constructor, so a subclass override executes before the
        // subclass's own field initializers and constructor body.
        initInject();
    }

    /**
     * 注入控件(ButterKnife 等)
     */
    protected void initInject() {
    }

    public abstract void setData(T data);

    public void setData(T data, boolean isEdit) {
        setData(data);
    }

    public void setData(T data, int position, boolean isSelected) {
        setData(data);
    }

    public void setData(T data, int position, boolean isSelected, boolean isEdit) {
        setData(data, position, isSelected);
    }

    /**
     * 另一项被选中时, 取消本项的选中
     */
    public void onHolderUnSelect(int pos, int oldSelectPos) {
    }

    public BaseRecylerHolder<T> setInternalClick(OnItemInternalClick internalClick) {
        this.internalClick = internalClick;
        return this;
    }

    public BaseRecylerHolder<T> setInternalCheckChangedListener(OnItemInternalCheckChangedListener internalCheckChangedListener) {
        this.internalCheckChangedListener = internalCheckChangedListener;
        return this;
    }

    protected void doInternalClick(View v) {
        if (internalClick != null) {
            // The position is read at click time, not at binding, so it follows later moves.
            internalClick.onItemInternalClick(itemView, v, getAdapterPosition());
        }
    }

    public void setAct(boolean act) {
        isAct = act;
    }

    public void setType(int type) {
        this.type = type;
    }

    protected int getType() {
        return type;
    }

    public void onDestory() {
    }
}
