/*
 * Show-data contract that also reports the item's resource type.
 */
package com.tornerex.bzjzenyang.ui.util;

public interface IListShowTypeData extends IListShowData{

    //资讯类型
    String getResourceType();
}
