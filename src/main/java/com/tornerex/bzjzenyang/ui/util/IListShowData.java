/*
 * List-data contract that adds the item to show and its creation time.
 */
package com.tornerex.bzjzenyang.ui.util;

import com.briberen.generalibrary.ui.util.IListData;

public interface IListShowData extends IListData {

    //获取当前展示数据
    IListShowData getOwenerData();

    //创建时间
    String getTime();

}
