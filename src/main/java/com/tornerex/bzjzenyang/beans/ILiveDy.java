/*
 * Combines list-row and date behavior with accessors for a video URL, text content and a list of
 * ImageInfo.
 */
package com.tornerex.bzjzenyang.beans;

import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

import java.util.List;

public interface ILiveDy extends IListShowData, IDataDate {
    String getDyVideoUrl();

    String getContentText();

    List<ImageInfo> getContentImage();

}
