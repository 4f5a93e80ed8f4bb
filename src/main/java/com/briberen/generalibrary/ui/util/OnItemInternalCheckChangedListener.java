/*
 * Reports a check change on a child view inside a parent at a position.
 */
package com.briberen.generalibrary.ui.util;

import android.view.View;

public interface OnItemInternalCheckChangedListener {
    public void onItemInternalCheckedChanged(View parent, View view, int position, boolean checked);
}
