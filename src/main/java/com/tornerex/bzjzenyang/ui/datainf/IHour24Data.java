/*
 * List item with a date that reports a display mode, whether to show media and its length, and
 * whether it is live.
 */
package com.tornerex.bzjzenyang.ui.datainf;

import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.bzjzenyang.ui.util.IListShowData;

public interface IHour24Data extends IListShowData,IDataDate {

 int getItemMode();

 /***
  * 是否显示媒体信息
  * @return
  */
 boolean shouldShowMedia();

 /***媒体信息长度*/
 String getDataMediaLength();

 /**是否在直播*/
 boolean isLiving();

 int NEWSMODE_NORMAL=0;
 int NEWSMODE_AUDIO=1;
 int NEWSMODE_VIDEO=NEWSMODE_AUDIO;
 int NEWSMODE_LIVE=3;

}
