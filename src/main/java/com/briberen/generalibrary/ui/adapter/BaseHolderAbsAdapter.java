/*
 * A RecyclerView holder adapter layered on the list adapter, adding item selection, an edit mode
 * and lifecycle forwarding for holders. Binding passes each item to its holder, and selection
 * state is included only when canSelector is on. Clicks go through onVHolderClick, which tells the
 * previously clicked holder it is unselected before calling the user's listener. Leaving edit
 * mode, including the switch forced by setData, resets selectors and refreshes the list. Attach
 * and detach events resume or pause holders that implement IAndroidLittleLife.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;
import android.util.SparseArray;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;
import com.briberen.generalibrary.ui.util.IAndroidLittleLife;
import com.briberen.generalibrary.ui.util.IHolderClick;

import java.util.List;

/**
 * 类描述：有 ViewHolder的适配器抽象 加了部分通用的设置器
 */
public abstract class BaseHolderAbsAdapter<T, VH extends BaseRecylerHolder<T>> extends BaseRecylerAdapter<T, VH> {
    /**
     * The holder from the last click handled while a holderClick listener was set; it receives the
     * unselect call on the next click elsewhere.
     */
    protected VH selectedHolder;
    protected boolean canSelector = false;
    protected boolean isEdting;
    protected boolean isReverse;

    public BaseHolderAbsAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = getItem(position);
        if (canSelector) {
            // The four-argument form also passes the selection state from isSelected; otherwise
            // the holder gets only the item and the edit flag.
            holder.setData(item, position, isSelected(item, position), isEdting);
        } else {
            holder.setData(item, isEdting);
        }
    }

    @SuppressWarnings({"EmptyMethod", "unused"})
    protected int getOldSelectPos() {
        return 0;
    }

    /**
     * Returns false by default; subclasses that track selection override it.
     */
    protected boolean isSelected(T item, int position) {
        return false;
    }

    protected void resetSelectors() {
    }

    public List<T> getSelectList() {
        return null;
    }

    @SuppressWarnings("unused")
    public int getSelectorCount() {
        return 0;
    }

    /**
     * 获取选中的数据项
     */
    @SuppressWarnings("rawtypes")
    public SparseArray<?> getSelectors() {
        return null;
    }

    /**
     * Routes holder clicks into onVHolderClick so the selection bookkeeping runs before the user
     * listener.
     */
    protected IHolderClick<VH> defHolderClick = new IHolderClick<VH>() {
        @Override
        public void onHolderClick(VH holder, int pos) {
            onVHolderClick(holder, pos);
        }
    };
    protected IHolderClick<VH> holderClick;

    protected void onVHolderClick(VH holder, int pos) {
        // With no listener set, clicks are ignored and selectedHolder is not updated.
        if (holderClick != null) {
            if (selectedHolder != null && holder != selectedHolder) {
                // Passes the new position together with getOldSelectPos(), which is 0 unless
                // overridden.
                selectedHolder.onHolderUnSelect(pos, getOldSelectPos());
            }
            holderClick.onHolderClick(holder, pos);
            selectedHolder = holder;
        }
    }

    @SuppressWarnings("unused")
    public BaseHolderAbsAdapter setCanSelector(boolean canSelector) {
        this.canSelector = canSelector;
        return this;
    }

    public BaseHolderAbsAdapter setHolderClick(IHolderClick<VH> holderClick) {
        this.holderClick = holderClick;
        return this;
    }

    /**
     * 设制是否是编辑（删除等编辑）
     */
    @SuppressWarnings("unused")
    public synchronized void setEdting(boolean isEdit) {
        boolean change;
        // Nothing is refreshed when the flag is unchanged, so repeated calls with the same value
        // cost nothing.
        change = this.isEdting != isEdit;
        this.isEdting = isEdit;
        if (change) {
            if (!isEdit) {
                resetSelectors();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据源
     */
    @Override
    public BaseHolderAbsAdapter setData(List<T> datas) {
        // Leaves edit mode first so selectors are reset before the new list arrives; this may
        // notify twice, once here and once in super.setData.
        if (isEdting) {
            setEdting(false);
        }
        super.setData(datas);
        return this;
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        lifeAttach(holder);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        lifeDettach(holder);
        super.onViewDetachedFromWindow(holder);
    }

    @SuppressWarnings("unused")
    protected void addLife(IAndroidLittleLife androidLittleLife) {
    }

    protected void lifeAttach(VH holder) {
        // Mode 1 marks the holder as attached; a holder already in the manager is resumed,
        // otherwise it is handed to addLife, which does nothing here.
        if (holder instanceof IAndroidLittleLife) {
            IAndroidLittleLife li = (IAndroidLittleLife) holder;
            li.setLifeMode(1);
            if (li.hasInManager()) {
                li.onIResume();
            } else {
                addLife(li);
            }
        }
    }

    protected void lifeDettach(VH holder) {
        if (holder instanceof IAndroidLittleLife) {
            IAndroidLittleLife li = (IAndroidLittleLife) holder;
            // Paused only if it is in the manager, and then set to mode 0 whether paused or not.
            if (li.hasInManager()) {
                li.onIPause();
            }
            li.setLifeMode(0);
        }
    }

    @SuppressWarnings("unused")
    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }
}
