/*
 * Callback an item holder uses to request more data, given the adapter and currently selected
 * items.
 */
package com.briberen.generalibrary.ui.util;

import com.briberen.generalibrary.ui.adapter.BaseRecylerAdapter;

import java.util.List;

/**
 * item holder要自动加载更多的回调函数
 * @param <T> 数据类型
 */
public interface IAutoLoadMore<T> {
    boolean OnAutoLoadMore(BaseRecylerAdapter<T, ?> adapter, List<T> selectedItems);

}
