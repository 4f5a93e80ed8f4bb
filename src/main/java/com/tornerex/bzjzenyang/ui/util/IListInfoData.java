/*
 * Extends IListData with display getters: images, play time, column, creation date and intro.
 */
package com.tornerex.bzjzenyang.ui.util;

import com.briberen.generalibrary.ui.util.IListData;

import java.util.ArrayList;

public interface IListInfoData extends IListData {

    ArrayList<String> getDataImgs();

    String getDataPlayTime();

    //栏目
    String getColumnName();

    //创建日期
    String getDataTime();

    String getDataIntro();
}
