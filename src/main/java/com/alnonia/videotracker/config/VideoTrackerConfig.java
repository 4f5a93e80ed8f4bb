/*
 * Holds the tracker's settings as static fields shared by the whole process: loading timeouts,
 * version strings, data-sending intervals, and bounce and clip-view thresholds. A setter changes
 * the value for every caller at once. The interval table is built once, when the class is first
 * loaded, and is shared through generalDataSendingInterval.
 */
package com.alnonia.videotracker.config;

public class VideoTrackerConfig {
	/**
     * VideoDuration loading时间
     */
    private static int _vdLoadingTimeout = 30;
    
    /**
     * 取得视频信息loading的超时时间
     */
    public static int getVDLoadingTimeout(){
    	return _vdLoadingTimeout;
    }	    
	/**
	 * 设置取得视频信息loading的超时时间
	 * @param timeout
	 */
	public static void setVDLoadingTimeout(int timeout){
		_vdLoadingTimeout = timeout;
	}
	
	/**
	 * ShiftDuration loading时间
	 */
	private static int _sdLoadingTimeout = 30;
	
	/** 取得新的收藏时loading的超时时间,单位:秒
	 * 
	 */
    public static int getSDLoadingTimeout()
    {
    	return _sdLoadingTimeout;    	
    }
    
    /**
     * 设置新的收藏时loading的超时时间,单位:秒
     * @param timeout
     */
    public static void setSDLoadingTimeout(int timeout)
    {
    	_sdLoadingTimeout = timeout;
    }
	
    /**
     * 播放器程序版本号
     */
    private static String _version = "2.0.1.0";
    
    /**
     * 取得播放器程序版本号
     */
    public static String getVersion(){
    	return _version;
    }
    
    /**
     * 设置播放器程序版本号
     * @param version
     */
    public static void setVersion(String version){
    	_version = version;
    }
    
    /**
     * 默认配置文件
     */
    private static GeneralDataSendingIntervalSettings _generalDataSendingSettings = new GeneralDataSendingIntervalSettings();
    
    /**
	 * 常规数据发送间隔配置
	 */
    public static GeneralDataSendingIntervalSettings generalDataSendingInterval(){
    	return _generalDataSendingSettings;
    }
    
    /**
	 * 取得默认的配置时间
	 */
    public static double getGeneralDataSendingInterval(){
    	// 900 matches the largest default key exactly, so with the default table this returns 60.
    	return getGeneralDataSendingInterval(900);    	
    }
    
	/**
	 * 根据视频时长取得配置的间隔时间
	 */
    public static double getGeneralDataSendingInterval(int videoDurationSeconds){
    	// The integer interval in seconds is widened to double.
    	return _generalDataSendingSettings.GetSendingInterval(videoDurationSeconds);
    }

    /**
	 * loading时的数据发送间隔
	 */
    public static double getLoadingDataSendingInterval(){
    	// Fixed at 5 and independent of the duration table.
    	return 5;
	}
    
    /**
     * 数据发送间隔
     */
    private static long _dataSendInterval = 60;
    
    /**
     * Unlike the duration-based table, this is a single interval, 60 by default, that can be
     * replaced through setDataSendInterval.
     */
    public static long getDataSendInterval(){
    	return _dataSendInterval;
    }
    
    /**
     * 设置发送数据的间隔时间
     * @param interval
     */
    public static void setDataSendInterval(long interval){
    	_dataSendInterval = interval;
    }
    
    
	/**
	 * 跳出阈值-观看比例
	 */
	private static double _bounceThreasholdRate = 0.2;
	
	/**
	 * 跳出阈值-观看比例
	 */
	public static double getBounceThreasholdRate(){
		return _bounceThreasholdRate;
	}
	
	/**
	 * SetBounceThreshold
	 * @param bounceThreshold 0~1
	 * @throws Exception 
	 */
	public static void setBounceThreasholdRate(double bounceThreshold) throws Exception{
		// Both 0 and 1 are accepted; a rejected value leaves the previous rate in place.
		if (bounceThreshold < 0 || bounceThreshold > 1)
        {
            throw new Exception("BounceThreshold must be between 0 and 1.");
        }
        _bounceThreasholdRate = bounceThreshold;
    }
	
	/**
	 * Seconds below which a view counts as a bounce; BounceInfoProvider compares VOD duration and
	 * live and shift times against it.
	 */
	private static int _bounceThreasholdTime = 60;
	
	/// <summary>
    /// 跳出阈值-时间阈值
    /// </summary>
	public static int getBounceThreasholdTime(){
		return _bounceThreasholdTime;
	}
    
	private static double _clipViewedThreasholdRate = 0.2;
	
	/// <summary>
    /// ClipView的阈值
    /// </summary>
    public static double getClipViewedThreasholdRate(){
    	return _clipViewedThreasholdRate;
    }
	
	/// <summary>
    /// 当前 [最近]，长度。
    /// </summary>
    private static int _recentLength = 5;
    
    public static int getRecentLength(){
    	return _recentLength;
    }
	    
	/**
	 * Kept apart from _version: setVersion does not change this field, and because it is public it
	 * can be assigned directly.
	 */
	public static String _sdkVersion = "2.0.1.0";
	
	private static final int SAMPLING_BASE = 1000;
}
