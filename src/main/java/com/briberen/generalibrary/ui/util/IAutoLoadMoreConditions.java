package com.briberen.generalibrary.ui.util;

import java.util.List;

/**
 * item holder要自动加载更多的回调函数
 * @param <T> 数据类型
 */
public interface IAutoLoadMoreConditions<T> {
    boolean isOnlyThis();
    /**
     * Tested against the current data and the position in the header for that callback.
     */
    boolean matchLoadMore(List<T> data, int posInHead);

}
