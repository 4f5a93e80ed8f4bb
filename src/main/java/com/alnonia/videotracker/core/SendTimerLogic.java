/*
 * Uploads playback statistics for one player on a timer, driven by player and configuration events
 * that arrive through fireCusEvent. The constructor subscribes to both listener managers.
 * Begin-loading starts a stepped schedule of sends. Loading success or a state change switches to
 * a fixed interval, and invisibility or end stops the timer after final sends. Each tick or event
 * goes through SendGeneralStatistics, which gathers the player's result object, fills in bounce,
 * bitrate and timing fields, and hands it to a DataSender, keeping the returned payload in
 * _previousData for the next sender. Fields are shared between the caller's thread, Timer threads
 * and a 30-second deferral thread.
 */
package com.alnonia.videotracker.core;

import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.config.VideoTrackerConfig;
import com.alnonia.videotracker.debug.TrackerLog;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.util.SendQueue;
import com.alnonia.videotracker.util.UniqueIDGenerator;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SendTimerLogic implements CusEventListener{
	protected GeneralStatisticsVideoResult _videoResult = null;		//用于保存视频播放的结果集
	protected Timer _dataSendingTimer = null;						//间隔发送信息
	protected TimerTask _dataSendingTimerTask = null;
	/**
	 * Set while a delayed send is pending; while it is true, non-forced sends in
	 * SendGeneralStatistics are skipped, and the deferral thread clears it.
	 */
	private boolean isMoreThanRecentStickTimes = false;				//近一分钟缓冲次数是否过多
	protected String _playID = null;								//播放ID
	protected IPlayLogic _playLogic = null;							//播放器逻辑
	/**
	 * Passed to each new DataSender and replaced by what that sender returns; resetPlayer clears
	 * it.
	 */
	protected String _previousData = null;							//先前发送的数据
	protected Date _previousSendGeneralStatisticsTime = null;		//上次发送数据的时间
	protected Date _previousSDDataSendTime = null;					//上次发送回缓数据的时间
	protected final int _minDataSendInterval = 5000;				//发送数据的间隔
	protected final int _minSDDataSendInterval = 30000;				//发送回缓数据的时间
	private EventListenerManager _playLogicEventListenerManager = null;
	private EventListenerManager _configChangedEventListenerManager = null;
	
	/**
	 * Periods in milliseconds for successive sends during loading; the final -1 means switch to
	 * the configured send frequency, or to _loadingTargetInterval when that frequency is also -1.
	 */
	private int[] _loadingSendIntervalArray = new int[] { 5000,5000,20000,30000,-1 };
	private int _loadingSendIntervalArrayPosition = 0;
	private int _loadingTargetInterval = 60000;
	private int _loadingSendPeriod = 0;		
	/**
	 * Both hold milliseconds; the old value starts at 0, so the first config update with any
	 * nonzero frequency marks the interval as changed.
	 */
	private int _newConfigSendInterval = 0;
	private int _oldConfigSendInterval = 0;
	/**
	 * Set by afterUpdateConfig and consumed by the next DataSendingTimer_Tick, which rebuilds the
	 * timer.
	 */
	private boolean _isConstantInervalNeedChanged = false;
	
	public SendTimerLogic(IPlayLogic playLogic)
	{
		try
		{
			this._playLogic = playLogic;
			// Backdates both last-send times by the same amounts as _minDataSendInterval and
			// _minSDDataSendInterval.
			this._previousSendGeneralStatisticsTime = new Date();
			this._previousSendGeneralStatisticsTime.setTime(this._previousSendGeneralStatisticsTime.getTime() - 5000);
			this._previousSDDataSendTime = new Date();
			this._previousSDDataSendTime.setTime(this._previousSDDataSendTime.getTime() - 30000);
			//订阅事件
			this._playLogicEventListenerManager = this._playLogic.getPlayLogicEventListenerManager();
			// Registering with both managers lets fireCusEvent receive player events and
			// config-change events; endSendTimer later removes only the config subscription.
			this._playLogicEventListenerManager.addCusListener(this);
			this._configChangedEventListenerManager = UpdateConfigTimerLogic.getInstance().getConfigChangedEventListenerManager();
			this._configChangedEventListenerManager.addCusListener(this);
		}
		catch(Exception e)
		{
			TrackerLog.e("Error", "SendTimerLogic - Build SendTimerLogic, exception!", e);
		}
	}
	/**
	 * Starts the loading-phase schedule: cancels any current timer, sends a real-time update at
	 * once, then repeats at the period at the current array position. The position isn't reset
	 * here, so it resumes from where earlier ticks left it.
	 */
	private void initLoadingDataSending(){
		if(this._loadingSendIntervalArrayPosition<this._loadingSendIntervalArray.length){
			if(this._dataSendingTimer != null){
				this._dataSendingTimer.cancel();
				this._dataSendingTimer = null;
			}
			SendGeneralStatistics(false,true,false);
			this._loadingSendPeriod = this._loadingSendIntervalArray[_loadingSendIntervalArrayPosition];
			this._dataSendingTimer = new Timer();
			this._dataSendingTimerTask = new TimerTask() {
				@Override
				public void run() {
					LoadingDataSendingTimer_Tick();		
				}
			};
			this._dataSendingTimer.schedule(
					this._dataSendingTimerTask, this._loadingSendPeriod,this._loadingSendPeriod);
		}
	}
	/**
	 * Each tick advances one step in _loadingSendIntervalArray and schedules a new Timer with that
	 * step's period, since a java.util.Timer period can't change after scheduling. Starting from
	 * position 0, successive ticks pick 5000, 20000, 30000, then the -1 entry, which becomes 15000
	 * ms with a send frequency of 15; the position then stays clamped at the last index, so later
	 * ticks keep the configured period.
	 */
	private void LoadingDataSendingTimer_Tick(){
		try {
			try {
				this._loadingSendIntervalArrayPosition++;
				Date currentDate = new Date();
				TrackerLog.i("Info", "开始非强制性发送数据");
				SendGeneralStatistics(false, true, false);

				if (this._loadingSendIntervalArrayPosition > this._loadingSendIntervalArray.length - 1) {
					this._loadingSendIntervalArrayPosition = this._loadingSendIntervalArray.length - 1;
				}
				this._loadingSendPeriod = this._loadingSendIntervalArray[this._loadingSendIntervalArrayPosition];
				if (this._loadingSendPeriod == -1){
					this._loadingSendPeriod = (Config.getInstance().getSendFrequency() == -1) ? this._loadingTargetInterval : (Config.getInstance().getSendFrequency() * 1000);
				}
				// Cancelling the timer from inside its own task is allowed; the running tick
				// finishes and only the new Timer fires afterwards.
				this._dataSendingTimer.cancel();
				this._dataSendingTimer = new Timer();
				this._dataSendingTimerTask = new TimerTask() {
					@Override
					public void run() {
						LoadingDataSendingTimer_Tick();
					}
				};
				this._dataSendingTimer.schedule(this._dataSendingTimerTask, this._loadingSendPeriod, this._loadingSendPeriod);
			} catch (Exception e) {
				TrackerLog.e("Error", "SendTimerLogic.LoadingDataSendingTimer_Tick - Data sending exception", e);
			}
		}
		catch (Throwable e){
		}
	}
	/**
	 * Switches to the fixed playing-phase interval, read in seconds from VideoTrackerConfig and
	 * converted to milliseconds. A send frequency of -1 in Config leaves no timer running, so
	 * periodic sends stop until another event restarts them.
	 */
	private void initPlayingDataSendingTimer(){
		try{
			if(this._dataSendingTimer != null){
				this._dataSendingTimer.cancel();
				this._dataSendingTimer = null;
			}
			if (Config.getInstance().getSendFrequency() != -1)
			{
				this._dataSendingTimer = new Timer();
				this._dataSendingTimerTask = new TimerTask(){
					@Override
					public void run() {
						DataSendingTimer_Tick();
					}
				};
				this._dataSendingTimer.schedule(
						this._dataSendingTimerTask, 
						(VideoTrackerConfig.getDataSendInterval() * 1000L), 
						(1000L * VideoTrackerConfig.getDataSendInterval()));
			}
		}
		catch (Throwable e){
		}
	}
	/**
	 * Sends a real-time update, then applies any interval change set by afterUpdateConfig by
	 * replacing the timer; _newConfigSendInterval is already in milliseconds. Recording it as the
	 * old interval stops the same value from triggering another rebuild.
	 */
	private void DataSendingTimer_Tick(){
		try{
			Date currentDate = new Date();
			TrackerLog.i("Info", "开始非强制性发送数据");
			SendGeneralStatistics(false,true,false);
			if (this._isConstantInervalNeedChanged)
			{
				this._dataSendingTimer.cancel();
				this._dataSendingTimer = new Timer();
	            this._dataSendingTimerTask = new TimerTask(){
					@Override
					public void run() {
						DataSendingTimer_Tick();
					}
				};
				this._dataSendingTimer.schedule(
						this._dataSendingTimerTask, 
						this._newConfigSendInterval, 
						this._newConfigSendInterval );
				this._oldConfigSendInterval = this._newConfigSendInterval;
				this._isConstantInervalNeedChanged = false;
			}
			
		}catch (Exception ex){
			TrackerLog.e("Error", "SendTimerLogic.DataSendingTimer_Tick - Data sending exception", ex);
		}
	}
	/**
	 * isForce bypasses the stall deferral, isRealTimeData marks the send that moves the
	 * recent-playing reference time, and isEnd is passed to DataSender. Each call starts the
	 * config update timer before any early return.
	 */
	private void SendGeneralStatistics(Boolean isForce, Boolean isRealTimeData,Boolean isEnd){
		try {
			UpdateConfigTimerLogic.getInstance().beginUpdateConfigTimer();
			this._videoResult = this._playLogic.getVideoResult();
			TrackerLog.i("Info", "以强制值为 " + isForce + "发送数据");
			if (this._videoResult != null) {
				TrackerLog.i("Info", "统计信息存在");
				Date currentDate = new Date();
				// Once the player logic reports it has ended, nothing is sent and the last-send
				// time isn't updated.
				if (_playLogic.getIsEnd())
				{
					return;
				}
				//记录本次发送数据的时间
				this._previousSendGeneralStatisticsTime = currentDate;
				if (VideoTracker.onLogPost != null)postLogData();

				//广告播放发送广告信息，否则发送基本统计信息
				String playCmd = this._playLogic.getPlayCmd();
				// Ad playback sends only ad info and skips the bounce, bitrate and timing fields
				// below.
				if (playCmd == "adpl") {
					DataSender dataSender = new DataSender(this._previousData);
					this._previousData = dataSender.SendAdInfo(this._videoResult, this._playLogic.getIsSuccessfullyEnd());
				}
				else {
					BounceInfoProvider bounceInfoProvider = new BounceInfoProvider();
					// Play commands other than the three below leave the result marked as a
					// bounce.
					Boolean isBounce = true;
					if (playCmd == "vopl") {
						isBounce = bounceInfoProvider.getVodVideoIsBounce(this._videoResult.getClipViews(),this._videoResult.getPlayingTime());
					}
					else if (playCmd == "lvpl") {
						isBounce = bounceInfoProvider.getLiveVideoIsBounce(this._videoResult.getPlayingTime());
					}
					else if (playCmd == "sfpl") {
						isBounce = bounceInfoProvider.getShiftVideoIsBounce(this._videoResult.getPlayingTime());
					}
					this._videoResult.isBounce = isBounce;
					
					//有信息提供者时取其bitrate，否则从元数据获取bitrate
					if(this._playLogic.getInfoProvider() != null){
						this._videoResult.currentBitrateKbps = this._playLogic.getInfoProvider().getBitrate();
					}
					else{
						if (this._videoResult.getMetaData() != null) {
							this._videoResult.currentBitrateKbps = this._videoResult.getMetaData().getBitrateKbps();
						} else {
							this._videoResult.currentBitrateKbps = 0;
						}
					}
					//计算播放器创建以来的时长
					DataSender dataSender;
					// Whole seconds since the player was created or last reset by resetPlayer; for
					// example, 90500 ms elapsed gives 90.
					int playerLastET = (int) (currentDate.getTime() - this._playLogic.getPlayerCreateTime().getTime()) / 1000;
					this._videoResult.totalPlayTime = playerLastET;
					TrackerLog.i("Info", "数据获取过程结束，构造URL，并等待发送");
					// Seconds since the previous real-time send, counted only when the player was
					// last playing; a send 12 s after the last one gives 12, while a null
					// reference time or any other state gives 0.
					if (this._previousSDDataSendTime == null || this._playLogic.getOldVideoState() != "playing") {
						this._videoResult.recentPlayingTime = 0;
					} else {
						this._videoResult.recentPlayingTime = Math.round((new Date().getTime() - this._previousSDDataSendTime.getTime()) / 1000);
					}
					// Visibility 0 is treated as running in the background.
					Boolean isBackground = _playLogic.getVisibility() == 0;
					dataSender = new DataSender(this._previousData);
					
					// A real-time send resets the reference time; in the background it is cleared
					// instead, so the next send reports 0 recent playing time.
					if (isRealTimeData) {
						this._previousSDDataSendTime = currentDate;
					}
					if(isRealTimeData && isBackground){
						this._previousSDDataSendTime = null;
					}

					//近一分钟缓冲超过10次时，延迟30秒再发送
					if (!this.isMoreThanRecentStickTimes && this._videoResult.getRecentMinuteStickTimes(1) > 10) {
						this.isMoreThanRecentStickTimes = true;

						final DataSender finalDataSender = dataSender;
						final Boolean finalIsRealTimeData = isRealTimeData;
						final Boolean finalIsEnd = isEnd;
						final Boolean finalIsBackground = isBackground;
						// The deferred thread reuses the DataSender created now, recomputes recent
						// playing time after waiting, sends only for real-time calls, and resets
						// the reference time in every case.
						new Thread() {
							@Override
							public void run() {
								try {
									Thread.sleep(30000);
									isMoreThanRecentStickTimes = false;

									if (_previousSDDataSendTime == null || _playLogic.getOldVideoState() != "playing") {
										_videoResult.recentPlayingTime = 0;
									} else {
										_videoResult.recentPlayingTime = Math.round((new Date().getTime() - _previousSDDataSendTime.getTime()) / 1000);
									}

									if (finalIsRealTimeData) {
										_previousData = finalDataSender.SendGeneralStatistics(_videoResult, true, finalIsBackground, finalIsEnd);
									}

									_previousSDDataSendTime = new Date();
									if (finalDataSender.cvcsCheck) {
										resetPlayer();
									}
								} catch (Exception ex) {
									TrackerLog.e("Error", "SendTimerLogic.SendGeneralStatistics - Send delayed base info exception!", ex);
								}
							}
						}.start();
						
					}
					
					// A forced call still sends immediately, even while a deferral is pending.
					if (!this.isMoreThanRecentStickTimes || isForce) {
						this._previousData = dataSender.SendGeneralStatistics(this._videoResult, isRealTimeData,isBackground, isEnd);
					}
					// When the sender sets cvcsCheck, resetPlayer resets the play ID, the creation
					// time and the statistics.
					if(dataSender.cvcsCheck){
						resetPlayer();
		        	}
					
				}
			}
		}catch (Exception ex) {
			TrackerLog.e("Error", "SendTimerLogic.SendGeneralStatistics - Send base info exception!", ex);
		}
	}
	
	/**
	 * Writes a readable summary of the current result to the VideoTracker.onLogPost callback; it
	 * reads _videoResult, so it runs only after that field is set for this send.
	 */
	private void postLogData(){
		if(VideoTracker.onLogPost == null){
			return;
		}
		VideoTracker.OnLogPost onLogPost = VideoTracker.onLogPost;
		
		if(this._videoResult.getVdProfileID() != null){
			onLogPost.log("VD Profile:"+this._videoResult.getVdProfileID());
		}
		if(this._videoResult.getSdProfileID() != null){
			onLogPost.log("SD Profile:"+this._videoResult.getSdProfileID());
		}
		VideoInfo vidInfo = this._videoResult.vidInfo;
		onLogPost.log("采样率:"+Config.getInstance().getSamplingRate());
		onLogPost.log("视频原始名称:"+vidInfo.VideoOriginalName);
		onLogPost.log("视频名称:"+vidInfo.VideoName);
		onLogPost.log("频道名称:"+vidInfo.VideoTVChannel);
		onLogPost.log("网站栏目:"+vidInfo.VideoWebChannel);
		onLogPost.log("专题:"+vidInfo.VideoFocus);
		onLogPost.log("标签:"+vidInfo.VideoTag);
		onLogPost.log("CDN:"+vidInfo.Cdn);
		
		// Frame rate, and bitrate when it isn't changeable, are logged only when both a VD profile
		// and metadata exist.
		if(this._videoResult.getVdProfileID() != null && this._videoResult.getMetaData() != null){
			if(this._videoResult.getMetaData().getIsBitrateChangeable() == false){
				onLogPost.log("比特率"+this._videoResult.getMetaData().getBitrateKbps());
			}
			onLogPost.log("帧率："+this._videoResult.getMetaData().getFramesPerSecond());
		}
		onLogPost.log("播放次数:"+this._videoResult.playedCount);
		onLogPost.log("加载时间:"+this._videoResult.getLoadingTime());
		onLogPost.log("播放长度:"+Math.round(this._videoResult.getPlayingTime()));
		onLogPost.log("是否播放失败:"+String.valueOf(this._videoResult.isPlayFailed == 0));
		onLogPost.log("缓冲次数:"+this._videoResult.getStickTimes());
		onLogPost.log("缓冲时长:"+this._videoResult.getTotalStickDuration());
	}
	
	/**
	 * Starts a new play session on the same player. It stores a new ID in the result, restarts the
	 * creation time so totalPlayTime counts from zero, and clears _previousData so the next
	 * DataSender starts without the earlier payload. The played count is copied before
	 * resetVideoResult runs.
	 */
	private void resetPlayer(){
		//生成新的播放ID
		TrackerLog.i("Info", "重置播放器");
		this._playID = UniqueIDGenerator.Generate();
		this._videoResult.setPlayID(this._playID);
		
		//重置创建播放器的时间
		this._playLogic.setPlayerCreateTime(new Date());
		
		//重置播放次数
		this._videoResult.playedCount = this._playLogic.getPlayedCount();
		//重置统计数据
		this._videoResult.resetVideoResult();
		//清空先前发送的数据并重置发送时间
		this._previousData = null;
		this._previousSendGeneralStatisticsTime = new Date();
		
	}
	
	@Override
	public void fireCusEvent(CusEvent e) {
		try{
			String eventKey = e.getEventKey();
			// Begin-loading first sends a forced non-real-time update, then starts the stepped
			// loading schedule.
			if(eventKey == "_BeginLoadingEventKey"){
				SendGeneralStatistics(true,false,false);
				initLoadingDataSending();
			}
			else if(eventKey == "_LoadingSuccessEventKey"){
				initPlayingDataSendingTimer();
			}
			else if(eventKey == "_StateChangedEventKey"){
				// A state change sends a real-time update and restarts the fixed-interval timer.
				SendGeneralStatistics(false,true,false);
				initPlayingDataSendingTimer();
			}
			else if(eventKey == "_EndEventKey"){
				endSendTimer();
			}
			else if(eventKey == "_UnvisibleEventKey"){
				invisibleEventTriggered();
			}
			else if(eventKey == "_RevisibleEventKey"){
				revisibleEventTriggered();
			}
			else if(eventKey == "_UpdateSfrEventKey"){
				afterUpdateConfig();
			}
			else if (eventKey == "_FirstUpdateSfrEventKey"){
				firstUpdateSfrEvent_Tick();
			}
		}
		catch(Exception ex){
			TrackerLog.e("Error", "fireCusEvent - Custom event exception!", ex);
		}
	}
	/**
	 * Restores periodic sending after invisibleEventTriggered stopped it.
	 */
	private void revisibleEventTriggered(){
		SendGeneralStatistics(false,true,false);	
		initPlayingDataSendingTimer();
	}
	/**
	 * Sends forced final updates, first non-real-time and then real-time, both marked as end, then
	 * stops the timer and task. Only the config-change subscription is removed; the player-event
	 * subscription stays.
	 */
	private void endSendTimer(){
		SendGeneralStatistics(true,false,true);			
		SendGeneralStatistics(true,true,true);	
		if (_dataSendingTimer != null){
			_dataSendingTimer.cancel();
			_dataSendingTimer = null;
		}
		if (_dataSendingTimerTask != null)
        {
            _dataSendingTimerTask.cancel();
            _dataSendingTimerTask = null;
        }
		this._configChangedEventListenerManager.removeCusListener(this);
	}
	/**
	 * Makes the same two sends as the end path, but not marked as end, then stops periodic sending
	 * without unsubscribing, so a revisible event can restart it.
	 */
	private void  invisibleEventTriggered(){
		SendGeneralStatistics(true,false,false);
		SendGeneralStatistics(false,true,false);
		if (this._dataSendingTimer != null){
			this._dataSendingTimer.cancel();
			this._dataSendingTimer = null;
		}
		if (this._dataSendingTimerTask != null)
        {
			this._dataSendingTimerTask.cancel();
			this._dataSendingTimerTask = null;
        }
	}
	/**
	 * Only records the new interval in milliseconds, so a frequency of 20 gives 20000. The timer
	 * changes at the next DataSendingTimer_Tick, and loading-phase ticks don't consume the flag.
	 */
	private void afterUpdateConfig(){
		try
        {
            this._newConfigSendInterval = Config.getInstance().getSendFrequency() * 1000;
            if (this._oldConfigSendInterval != this._newConfigSendInterval)
            {
            	this._isConstantInervalNeedChanged = true;
            }
        }
		catch (Exception e){
			TrackerLog.e("Error", "afterUpdateConfig - Get config info exception!", e);
		}
	}
	/**
	 * When the update count is 1, flushes SendQueue on a new thread and then sets the count to 2,
	 * so later events don't flush again.
	 */
	private void firstUpdateSfrEvent_Tick(){
		  if (UpdateConfigTimerLogic.getInstance().getUpdatedConut() == 1)
          {
              new Thread(
                  new Runnable(){
  					@Override
  					public void run() {
  						SendQueue.getInstance().send();
  			            UpdateConfigTimerLogic.getInstance().setUpdatedConut(2);
  					}
                  }
              ).start();
             
          }
	}
}
