/*
 * List item with a date that reports whether it is currently live.
 */
package com.tornerex.bzjzenyang.ui.datainf;

import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public interface ILiveHomeItem extends IListShowData,IDataDate {
    /**
     * 是否正在直播
     * @return
     */
    boolean isLiving();
}
