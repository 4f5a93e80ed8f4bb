/*
 * Reports a click on a child view inside a parent at a position.
 */
package com.briberen.generalibrary.ui.util;

import android.view.View;

public interface OnItemInternalClick {
    public void onItemInternalClick(View parent, View view, int position);
}
