/*
 * Chooses how often general tracking data is sent, based on the length of a video. The constructor
 * fills a map from video duration to sending interval, both in seconds. GetSendingInterval sorts
 * the durations in ascending order and returns the interval of the first duration not below the
 * requested length, falling back to the largest duration.
 */
package com.alnonia.videotracker.config;

import android.annotation.SuppressLint;

import com.alnonia.videotracker.debug.TrackerLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 * 配置发送默认数据的间隔时间
 *
 */
@SuppressLint("UseSparseArrays")
public class GeneralDataSendingIntervalSettings {
	/**
	 * Keys are upper bounds on video length and values are the interval for videos up to that
	 * length, with one entry per duration.
	 */
	private HashMap<Integer, Integer> _settings = null;
	
	public GeneralDataSendingIntervalSettings(){
		_settings = new HashMap<Integer, Integer>();
		//初始化默认值 单位:秒
		try {
			AddSetting(30, 5);
			AddSetting(60, 10);
			AddSetting(150, 15);
			AddSetting(300, 20);
			AddSetting(600, 30);
			AddSetting(900, 60);
		} catch (Exception ex) {
			TrackerLog.e("error",ex.getLocalizedMessage());
		}
	}
	
	/**
	 * Add setting
	 * @param videoDuration
	 * @param interval
	 * @throws Exception
	 */
	private void AddSetting(int videoDuration, int interval) throws Exception{
		//检查是否超出范围
        if (videoDuration > 0 || interval > 0)
        {
            // A repeated duration replaces the interval stored earlier for it.
            _settings.put(videoDuration, interval);
        }
        else
        {
            throw new Exception("Interval must > 0");
        }
	}
	
    /**
     * 移除一个配置
     * @param videoDuration 
     */
	private void RemoveSetting(int videoDuration){
		if (_settings.containsKey(videoDuration)) _settings.remove(videoDuration);
	}
	
	/**
	 * 根据视频的长度确定发送数据的间隔时间
	 * @param videoDurationSeconds 视频的总共时间
	 */
    public int GetSendingInterval(int videoDurationSeconds)
    {
        // A negative length is only logged and the lookup still runs, so it matches the smallest
        // key: -5 gives 5.
        if (videoDurationSeconds < 0)
        {
            TrackerLog.e("Error", "videoDurationSeconds must be bigger than 0.");
        }

        ArrayList<Integer> sortedKeys = getSortedKeyArray(true);
        
        for (int i = 0, len = sortedKeys.size(); i < len; i++)
        {
            // Example: 200 seconds passes 30, 60 and 150 and stops at 300, giving 20; 1000 seconds
            // matches no key and drops to the last key, 900, giving 60.
            if (videoDurationSeconds <= sortedKeys.get(i))
            {
                return _settings.get(sortedKeys.get(i));
            }
        }

        return _settings.get(sortedKeys.get(sortedKeys.size() -1));
    }
	
	/**
	 * 根据VideoDuration的大小对配置进行由小到大排序 
	 * @param desc
	 */
	private ArrayList<Integer> getSortedKeyArray(Boolean desc){
		ArrayList<Integer> items = new ArrayList<Integer>();
		
		for(Integer item : _settings.keySet()){
			items.add(item);
		}
		
		// Both branches give ascending order, since IntComparable orders integers the same way as
		// their natural order.
		if(desc)
			Collections.sort(items);
		else
			Collections.sort(items, new IntComparable());
		
		return items;
	}
	
	private HashMap<Integer, Integer> getSettings(){
		return this._settings;
	}
	
	private class IntComparable implements Comparator<Integer>{  
		 public int compare(Integer param1, Integer param2){  
	        return  param1 > param2 ? 1 : (param1.intValue() == param2.intValue() ? 0 : -1);  
		 }
	}  
}
