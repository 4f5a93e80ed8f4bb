/*
 * Measures time spent buffering while the player is in a buffering state. beginHandle starts a
 * one-second Timer whose ticks add elapsed time either to loading time, when buffering follows
 * initialized or preparing, or to the latest stall span. endHandle runs a last tick and cancels
 * the timer. Ticks run on the Timer's own thread.
 */
package com.alnonia.videotracker.core;

import android.view.View;

import com.alnonia.videotracker.debug.TrackerLog;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 缓冲统计
 * 
 */
class BufferingVideoStateHandler extends VideoStateHandler {
	/// <summary>
    /// 时间片隔时间
    /// </summary>
	private final int _bufferTimeRefreshInterval = 1000;
	/// <summary>
    /// 卡顿统计定时更新
    /// </summary>
	private Timer _bufferTimeRefreshTimer = null;
	/**
	 * _bufferStartTime moves forward on each counted tick, so each tick adds only the time since
	 * the previous tick.
	 */
	private Date _bufferStartTime = null;
	private Date _bufferEndTime = null;

	/**
     /// 两次缓冲开始的间隔大于这个差值(毫秒)时,新建一个卡顿片段
     */
	private final static int _oneBufferingThreashhold = 1000;
	
	private Date _prevBufferStartTime = null;
	
	private boolean isLoading = false;
	
	public BufferingVideoStateHandler(PlayLogic playLogic) {
		super(playLogic);
	}
	
	@Override
	public void beginHandle(String newState){
		super.beginHandle(newState);
		
		_bufferStartTime = new java.util.Date();

		// Buffering right after initialized or preparing is startup loading, not a stall, and
		// opens no stall span.
		if (_playLogic._oldVideoState == "initialized" || 
				_playLogic._oldVideoState == "preparing")
        {
            //loading
            TrackerLog.i("Buffer", "将时间加入到loading中");
            isLoading = true;
        }
        else
        {
            TrackerLog.i("Buffer", "开始缓冲处理...");
            isLoading = false;
            GeneralStatisticsVideoResult vResult = _playLogic.getVideoResult();

            //新建一次片段,缓冲
            if (_prevBufferStartTime == null
                || (_bufferStartTime.getTime() - _prevBufferStartTime.getTime()) > _oneBufferingThreashhold)
            {
                vResult.AddStickTimeSpan(0.0);
            }  
        }

        _prevBufferStartTime = _bufferStartTime;
        
        _bufferTimeRefreshTimer = new Timer();
		TimerTask task = new TimerTask() {
			public void run() {
				BufferTimeRefreshTimer_Tick();
			}
		};
		
		// A delay of 0 makes the first tick run at once, then every 1000 ms.
		_bufferTimeRefreshTimer.schedule(task, 0, _bufferTimeRefreshInterval);
	}

	/**
	 * While the view is visible, a tick adds nothing and leaves the start time unchanged.
	 */
	private void BufferTimeRefreshTimer_Tick(){
		//可见时不计时
		if(_playLogic.getVisibility() == View.VISIBLE)
			return;
		
        _bufferEndTime = new java.util.Date();
        
        double delta = _bufferEndTime.getTime() - _bufferStartTime.getTime();

        _bufferStartTime = _bufferEndTime;
        
        // Gaps over 2000 ms, such as after visible ticks, count as a single period: a 5000 ms gap
        // adds 1000.
        if (Math.abs(delta) > _bufferTimeRefreshInterval * 2)
        {
            //增量异常时按一个刷新周期计
        	TrackerLog.i("Buffer", "buffer增量重置为1000");
            delta = _bufferTimeRefreshInterval;            
        }        

        if (isLoading)
        {
            GeneralStatisticsVideoResult vResult = _playLogic.getVideoResult();
            // Loading time stays in milliseconds, while stall time is passed in seconds.
            vResult.loadingTime += delta;
        }
        else
        {
            GeneralStatisticsVideoResult vResult = _playLogic.getVideoResult();
            vResult.AddToLastStickTime(delta / 1000);
        }  
	}
	
	@Override
	public void endHandle(String newState){
		super.endHandle(newState);
		TrackerLog.i("Buffer", "缓存结束");
		// Adds the time since the last tick before the timer stops.
		BufferTimeRefreshTimer_Tick();

        if (_bufferTimeRefreshTimer != null)
        {
            _bufferTimeRefreshTimer.cancel();
            _bufferTimeRefreshTimer = null;
        }
	}	
}
