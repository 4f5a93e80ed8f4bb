/*
 * Decides whether a view counts as a bounce, reading the thresholds from VideoTrackerConfig on
 * each call.
 */
package com.alnonia.videotracker.core;

import com.alnonia.videotracker.config.VideoTrackerConfig;

/**
 * 跳出信息判断
 * 
 */
class BounceInfoProvider {
	
	public BounceInfoProvider() {}
	
	 /// <summary>
    /// 得到跳出信息
    /// </summary>
    /// <param name="clipViews">ClipView对象组(only for VOD)</param>
    /// <param name="videoDurationSeconds">视频播放总长度(only for VOD)</param>
	public Boolean getVodVideoIsBounce(ClipView[] clipViews, double videoDurationSeconds){
		//状况1:空对象
        if (clipViews == null || clipViews.length == 0)
            return true;

        // Counts clips watched at least once; every array entry must be non-null.
        int clipViewedCount = 0;
        for(int i=0,len = clipViews.length;i<len;i++)
        {
        	if(clipViews[i].getViewCount() > 0)
        		clipViewedCount++;
        }
        
        // A bounce needs both a low viewed share and a short duration. With 10 clips, 1 viewed
        // gives 0.1, below 0.2, and 45 seconds is below 60, so the result is true; 3 viewed or 90
        // seconds gives false.
        double threshold = VideoTrackerConfig.getBounceThreasholdRate();

        //状况2:观看比例和时长都低于阈值
        if (((double) clipViewedCount / clipViews.length < threshold)
            && videoDurationSeconds < VideoTrackerConfig.getBounceThreasholdTime())
            return true;
        else
        	return false;
	}

	/**
	 * Live and shift views bounce on time alone, when they are shorter than the time threshold.
	 */
	public Boolean getLiveVideoIsBounce(double liveTimeSeconds){
		return liveTimeSeconds < VideoTrackerConfig.getBounceThreasholdTime();
	}
	
	public Boolean getShiftVideoIsBounce(double shiftTimeSeconds){
		return shiftTimeSeconds < VideoTrackerConfig.getBounceThreasholdTime();
	}
}
