/*
 * Base RecyclerView adapter that keeps its own item list, pairs every insert, replace and remove
 * helper with the matching RecyclerView notify call, and drives paged loading. Subclasses call
 * callLoadMore with a position; it fires the IAutoLoadMore listener only while hasMore is true, no
 * load is pending and a listener is set. The listener's boolean result becomes isLoadingMore,
 * which stays set until setLoadingMore(false) is called. Item-internal click and check events on
 * the adapter are passed on to optional listeners, or dropped when none is set.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.ui.util.IAutoLoadMore;
import com.briberen.generalibrary.ui.util.IAutoLoadMoreConditions;
import com.briberen.generalibrary.ui.util.OnItemInternalCheckChangedListener;
import com.briberen.generalibrary.ui.util.OnItemInternalClick;
import com.briberen.generalibrary.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：RecylerView
 */
public abstract class BaseRecylerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements OnItemInternalClick, OnItemInternalCheckChangedListener {
    protected Context context;
    protected List<T> data;
    protected IAutoLoadMore<T> loadMoreListener;
    /**
     * Blocks further callLoadMore triggers while true; it is set from the listener's return value
     * and cleared only through setLoadingMore.
     */
    protected boolean isLoadingMore;
    /**
     * Once false, callLoadMore returns at once until setHasMore(true) is called.
     */
    protected boolean hasMore = true;// 是否有更多数据
    // 即将滚动位置小于此项，触发加载更多
    protected int loadLimitLess = 3;
    /**
     * Threshold used instead of loadLimitLess when the list holds more than moreOrLessLimit items.
     */
    protected int loadLimitMore = 9;
    // 数据量大于此项时使用 loadLimitMore
    protected int moreOrLessLimit = 15;
    /**
     * Optional extra trigger rule; its isOnlyThis flag decides whether it replaces the default
     * rule or is OR'ed with it.
     */
    protected IAutoLoadMoreConditions<T> loadMoreConditions;

    public BaseRecylerAdapter(Context context, List<T> data) {
        this.context = context;
        // The adapter owns a separate list, so setData copies the caller's elements into it and
        // later changes to the caller's list are not seen.
        this.data = new ArrayList<>();
        setData(data);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
    }

    @Override
    public int getItemCount() {
        // Yields 0 when data is null, so range checks elsewhere stay valid.
        return getDataSize();
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
    }

    protected int getDataSize() {
        return data != null ? data.size() : 0;
    }

    /**
     * Replaces the contents in place, treating null as empty, followed by one full refresh.
     */
    public BaseRecylerAdapter setData(List<T> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
        return this;
    }

    @SuppressWarnings("unused")
    public BaseRecylerAdapter setDataEx(List<? extends T> newData) {
        if(this.data != null){
            this.data.clear();
        }else{
            this.data = new ArrayList<>();
        }
        this.data.addAll(newData);
        notifyDataSetChanged();
        return this;
    }

    public T getItem(int pos) {
        // Out-of-range positions return null instead of throwing.
        if (pos >= 0 && pos < getItemCount()) {
            return data.get(pos);
        }
        return null;
    }

    /**
     * Synchronized so two threads cannot both pass the isLoadingMore check and start duplicate
     * loads.
     */
    protected synchronized void callLoadMore(final int position) {
        if (!hasMore || isLoadingMore || loadMoreListener == null) {
            return;
        }
        if (matchLoadMore(position)) {
            isLoadingMore = loadMoreListener.OnAutoLoadMore(this, data);
        }
    }

    protected boolean matchLoadMore(final int position) {
        if (loadMoreConditions != null) {
            if (loadMoreConditions.isOnlyThis()) {
                return loadMoreConditions.matchLoadMore(data, position);
            }
            return loadMoreConditions.matchLoadMore(data, position) || defaultMatchLoadMore(position);
        }
        return defaultMatchLoadMore(position);
    }

    /**
     * Example: with 20 items (more than 15) the limit is 9, so loading starts at position 10 or
     * later; with 10 items the limit is 3, so it starts at position 6.
     */
    protected boolean defaultMatchLoadMore(int position) {
        int limit;
        if (data.size() > moreOrLessLimit) {
            limit = loadLimitMore;
        } else {
            limit = loadLimitLess;
        }
        return position >= data.size() - limit - 1;
    }

    @SuppressWarnings({"ConstantConditions", "unused"})
    public void clean() {
        if (getItemCount() > 0) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends and notifies only the new range; with 5 items and 3 added this sends
     * notifyItemRangeInserted(5, 3). A null or empty subList does nothing.
     */
    public void addDatas(List<T> subList) {
        if (data == null) {
            if (ListUtils.isListValued(subList)) {
                data = new ArrayList<>();
                data.addAll(subList);
                notifyDataSetChanged();
            }
        } else if (subList != null && subList.size() > 0) {
            int pos = getItemCount();
            if (pos < 0) pos = 0;
            data.addAll(subList);
            notifyItemRangeInserted(pos, subList.size());
        }
    }
    @SuppressWarnings("unused")
    public void addDatasEx(List<? extends T> subList) {
        if (data == null) {
            data = new ArrayList<>();
            data.addAll(subList);
            if (ListUtils.isListValued(subList)) {
                notifyDataSetChanged();
            }
        } else if (subList != null && subList.size() > 0) {
            int pos = getItemCount();
            if (pos < 0) pos = 0;
            data.addAll(subList);
            notifyItemRangeInserted(pos, subList.size());
        }
    }

    /**
     * 添加数据
     *
     * @return 最新的数据的位置
     */
    @SuppressWarnings("unused")
    public int addData(T item) {
        // A null item is ignored and returns -1; otherwise the item is appended and its index
        // returned.
        if (item != null) {
            int pos = -1;
            if (data == null) {
                data = new ArrayList<>();
            }
            pos = data.size();
            data.add(item);
            notifyItemInserted(pos);
            return pos;
        }

        return -1;
    }

    public synchronized int addData(T item, int pos) {
        if (item == null) {
            return -1;
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        int listSize = data.size();
        // Positions outside the list, including pos equal to the size, append instead; for example
        // size 4 and pos 7 appends at 4 and returns 4.
        if (pos >= 0 && pos < listSize) {
            JLog.e("ADD!!!!!!!!!!!!!!!!!", "pos:" + pos + "  list:" + item.toString());
            data.add(pos, item);
        } else {
            data.add(item);
            pos = listSize;
        }
        notifyItemInserted(pos);
        return pos;
    }

    public int setDataInPos(T item, int pos, boolean isAddWhenNotExist) {
        if (item == null) {
            return -1;
        }
        int size = getItemCount();
        // Replaces the item in range; otherwise it appends only when isAddWhenNotExist is set, and
        // returns the resulting index or -1.
        if (pos >= 0 && pos < size) {
            data.set(pos, item);
            notifyItemChanged(pos);
        } else if (isAddWhenNotExist) {
            if (data == null) {
                data = new ArrayList<>();
            }
            data.add(item);
            notifyItemInserted(size);
            pos = size;
        } else {
            pos = -1;
        }
        return pos;
    }

    /**
     * 从某处重置整个数据源 已兼容分割点位负数的处理[标注1]
     */
    public void resetDatasFrom(int pos, List<T> items, boolean addWhenDivParamInvalid) {
        // A null or empty items list leaves the data untouched, even when pos is negative.
        if (items == null || items.size() == 0) {
            return;
        }
        if (pos < 0) {// [标注1]处理负数问题，看是否需要处理为在数据尾部添加
            if (addWhenDivParamInvalid) {
                addDatas(items);
            }
            return;
        }
        int size = getItemCount();
        // Keeps the first pos items and appends the new ones; with size 10, pos 6 and 3 items it
        // notifies removal of (6, 4) and insertion of (6, 3), leaving 9 items.
        if (pos < size) {
            // Copying the subList view into a new list detaches it from the old backing list
            // before the old list is replaced.
            data = new ArrayList<>(data.subList(0, pos));
            JLog.e("after sub size is " + data.size());
            data.addAll(items);
            notifyItemRangeRemoved(pos, size - pos);
            notifyItemRangeInserted(pos, items.size());
        } else {
            // A split point at or past the end simply appends.
            addDatas(items);
        }
    }

    public boolean removeByPostion(int pos) {
        if (pos >= 0 && pos < getItemCount()) {
            data.remove(pos);
            notifyItemRemoved(pos);
            return true;
        }
        return false;
    }


    /**
     * Removes every item from removeFrom to the end and returns false for an out-of-range start; a
     * start of 0 clears everything through clean.
     */
    public boolean removeFrom(int removeFrom) {
        if (removeFrom < 0 || removeFrom >= getItemCount()) {
            return false;
        }
        if (removeFrom == 0) {
            clean();
            return true;
        }
        int removeCount = getItemCount() - removeFrom;
        if (removeCount == 1) {
            data.remove(removeFrom);
            notifyItemRemoved(removeFrom);
        } else {
            int index = removeFrom;
            // Removing the same index repeatedly shifts the tail down until the size equals
            // removeFrom; with 8 items and removeFrom 5 this removes 3 items, then notifies (5,
            // 3).
            while (index < getItemCount()) {
                data.remove(index);
            }
            notifyItemRangeRemoved(removeFrom, removeCount);
        }
        return true;
    }

    public BaseRecylerAdapter<T, VH> setLoadMoreListener(IAutoLoadMore<T> loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    @SuppressWarnings("unused")
    public BaseRecylerAdapter setLoadMoreConditions(IAutoLoadMoreConditions<T> loadMoreConditions) {
        this.loadMoreConditions = loadMoreConditions;
        return this;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Call with false after a load finishes so that callLoadMore can trigger the next page.
     */
    public BaseRecylerAdapter<T, VH> setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
        return this;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    protected OnItemInternalClick itemInternalClick;

    public BaseRecylerAdapter setItemInternalClick(OnItemInternalClick itemInternalClick) {
        this.itemInternalClick = itemInternalClick;
        return this;
    }

    protected OnItemInternalCheckChangedListener itemInternalCheckChangedListener;

    public BaseRecylerAdapter setItemInternalCheckChangedListener(OnItemInternalCheckChangedListener itemInternalCheckChangedListener) {
        this.itemInternalCheckChangedListener = itemInternalCheckChangedListener;
        return this;
    }

    /**
     * Passes the event to the registered listener, or ignores it when none is set.
     */
    @Override
    public void onItemInternalClick(View view, View target, int pos) {
        if (itemInternalClick != null) {
            itemInternalClick.onItemInternalClick(view, target, pos);
        }
    }

    /**
     * Passes the check change to the registered listener, or ignores it when none is set.
     */
    @Override
    public void onItemInternalCheckedChanged(View view, View target, int pos, boolean checked) {
        if (itemInternalCheckChangedListener != null) {
            itemInternalCheckChangedListener.onItemInternalCheckedChanged(view, target, pos, checked);
        }
    }
}
