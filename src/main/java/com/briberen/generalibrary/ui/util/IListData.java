/*
 * Describes one list entry: id, image, title, view type, data type, tag, and the entry that really
 * owns it.
 */
package com.briberen.generalibrary.ui.util;

/**
 * 表实现数据定义
 */
public interface IListData {


    String getDataId();
    String getDataImg();
    String getDataTitle();

    int getDataViewType();// 某种特定处理方式
    int getDataType(); // 数据类型
    String getDataTag(); // 数据type标识，类型的子节点，一般是For API数据传递方式使用，App级别适用

    /**
     * 一个数据的多种表达时，标识其真实持有者
     */
    IListData getOwner();
}
