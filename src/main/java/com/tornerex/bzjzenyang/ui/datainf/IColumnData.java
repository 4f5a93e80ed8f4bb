/*
 * List data contract that adds a single subscription flag.
 */
package com.tornerex.bzjzenyang.ui.datainf;

import com.briberen.generalibrary.ui.util.IListData;

public interface IColumnData extends IListData {

    boolean isSubscribe();
}
