/*
 * A list-view base adapter over a list that it stores by reference, so the caller's list and the
 * adapter's contents are the same object. Count, item lookup and ids all come from the list index.
 * The add, replace and clear methods change that list in place and then call notifyDataSetChanged
 * so the view redraws. Subclasses supply getView. Load-more state (a listener, an in-progress flag
 * and a has-more flag) is kept here and set through chained setters.
 */
package com.briberen.generalibrary.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.briberen.generalibrary.ui.util.IAutoLoadMore;

import java.util.List;

/**
 * 类描述：基础Adapter 自动加更多
 */
public abstract class BaseAbstractAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> datas;
    protected IAutoLoadMore<T> loadMoreListener;
    protected boolean isLoadingMore;
    protected boolean hasMore = true;// 是否有更多数据
    // 即将滚动位置小于此项，触发加载更多
    protected int loadLimitLess = 3;
    protected int loadLimitMore = 6;
    // 数据量大于此项时使用 loadLimitMore
    protected int moreOrLessLimit = 8;

    public BaseAbstractAdapter(Context context) {
        this.context = context;
    }

    public BaseAbstractAdapter(Context context, List<T> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows nothing before setDatas is called.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount this does not check for null, so datas must be set; the position comes
        // from the view and lies below getCount().
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the index, so ids shift when items are inserted or removed.
        return position;
    }

    @SuppressWarnings("unused")
    public void setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    protected void callLoad(int position) {
        if (hasMore && !isLoadingMore && loadMoreListener != null) {
            int limit;
            if (datas.size() > moreOrLessLimit) {
                limit = loadLimitMore;
            } else {
                limit = loadLimitLess;
            }
        }
    }

    /**
     * 添加另一个列表中的数据，该操作会改变主列表
     */

    public void addDatas(List<T> subList) {
        // A null or empty sublist returns early, so no refresh is triggered for nothing.
        if (subList == null || subList.size() == 0) {
            return;
        }
        if (datas == null) {
            // With no list yet, the sublist itself becomes the adapter's list.
            setDatas(subList);
        } else {
            datas.addAll(subList);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the shared list in place; with no list set, nothing happens and no refresh fires.
     */
    public void clean() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 更新某处数据
     */
    public void replaceData(int pos, T data) {
        // Out-of-range positions and null items are ignored.
        if (pos < 0 || pos >= getCount() || data == null) {
            return;
        }
        // Removing and then inserting at the same index keeps the size unchanged: with 5 items and
        // pos 2, item 2 is swapped and the others stay where they were.
        datas.remove(pos);
        datas.add(pos, data);
        notifyDataSetChanged();
    }

    public BaseAbstractAdapter setLoadMoreListener(IAutoLoadMore<T> loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        return this;
    }

    public BaseAbstractAdapter setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
        return this;
    }

    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    @SuppressWarnings("unused")
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }
}
