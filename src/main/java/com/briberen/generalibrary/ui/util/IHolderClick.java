/*
 * Click callback receiving the clicked recycler holder and its posInHead position.
 */
package com.briberen.generalibrary.ui.util;

import com.briberen.generalibrary.ui.adapter.holder.BaseRecylerHolder;

/**
 * item holder的点击回调函数
 */
public interface IHolderClick<VH extends BaseRecylerHolder<?>> {
    public void onHolderClick(VH holder, int posInHead);
}
