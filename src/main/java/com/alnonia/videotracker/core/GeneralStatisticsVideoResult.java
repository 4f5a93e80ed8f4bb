/*
 * Accumulates one play's statistics: public fields that PlayLogic sets directly, playing time
 * split by bitrate, stall spans with their timestamps, frame-rate samples, per-clip view counts,
 * user actions, error counts and attached ads. Playing time is a closed total plus an open
 * interval that beginPlaying starts and endPlaying closes; the readers add the open part on the
 * fly. The time, stall, frame-rate and clip methods are synchronized on the instance, so the
 * sampling timer thread and other callers do not interleave. resetVideoResult replaces the
 * counters with empty ones.
 */
package com.alnonia.videotracker.core;

import com.alnonia.videotracker.entity.ActionInfo;
import com.alnonia.videotracker.entity.MetaInfo;
import com.alnonia.videotracker.entity.VideoInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 一次播放的统计结果,由 PlayLogic 记录,DataSender 读取后发送
 */
class GeneralStatisticsVideoResult {
	public VideoInfo vidInfo;
	public int serialNumber = 1;
	public int recentPlayingTime = 0;
	public double currentBitrateKbps = 0;
	public List<AdvStatusInfo> ownedAdvs = new ArrayList<AdvStatusInfo>();
	public int totalPlayTime = 0;
	public boolean isBounce = true;
	/**
	 * Raw offset in whole hours, truncated: UTC+5:30 gives 19800000 / 3600000 = 5. Daylight saving
	 * is not included.
	 */
	public int clientTimeZone = TimeZone.getDefault().getRawOffset() / 3600000;
	public String geography = "-";
	public int playedCount = 0;
	public String platform;
	public String os = BrowserOSInfoProvider.getOSName();
	public String browser = BrowserOSInfoProvider.getBrowserName();
	public String hostingPageTitle = "-";
	public String hostingPageUrl = "-";
	public String hostingPageOriginalUrl = "-";
	/** 0:成功;1:打开失败;2:播放中出错 */
	public int isPlayFailed = 0;
	public int clipViewBegin = 0;
	/** 加载时长,单位:毫秒 */
	public double loadingTime = 0;

	private final String _cmd;
	private final String _vdProfileID;
	private final String _sdProfileID;
	private final String _cookieID;
	private String _playID;
	private final String _parentPlayID;
	private String _userID = null;
	private MetaInfo _metaData = null;

	private long _playingMillis = 0;
	/**
	 * Start of the open playing interval in epoch milliseconds; 0 means nothing is playing.
	 */
	private long _playingSince = 0;
	private int _playingBitrateKbps = 0;
	/**
	 * Milliseconds played per bitrate, keyed in kbps.
	 */
	private HashMap<Integer, Double> _bitrates = new HashMap<Integer, Double>();
	private ArrayList<Double> _stickSpans = new ArrayList<Double>();
	private ArrayList<Date> _stickTimes = new ArrayList<Date>();
	private double _framerateSum = 0;
	private int _framerateCount = 0;
	private ArrayList<ActionInfo> _userActions = new ArrayList<ActionInfo>();
	private HashMap<String, Integer> _errors = new HashMap<String, Integer>();
	/**
	 * One counter per clip; the array stays empty until on-demand metadata with a positive
	 * duration arrives.
	 */
	private ClipView[] _clipViews = new ClipView[0];

	GeneralStatisticsVideoResult(String cmd, String vdProfileID, String sdProfileID, String cookieID, String playID,
			String parentPlayID, VideoInfo videoInfo) {
		_cmd = cmd;
		_vdProfileID = vdProfileID;
		_sdProfileID = sdProfileID;
		_cookieID = cookieID;
		_playID = playID;
		_parentPlayID = parentPlayID;
		vidInfo = videoInfo;
	}

	public String getCmd() {
		return _cmd;
	}

	public String getVdProfileID() {
		return _vdProfileID;
	}

	public String getSdProfileID() {
		return _sdProfileID;
	}

	public String getCookieID() {
		return _cookieID;
	}

	public String getPlayID() {
		return _playID;
	}

	public void setPlayID(String playID) {
		_playID = playID;
	}

	public String getParentPlayID() {
		return _parentPlayID;
	}

	public String getUserID() {
		return _userID;
	}

	void setUserID(String userID) {
		_userID = userID;
	}

	/** 扩展信息:VideoInfo.extendProperty1 */
	public String getEditorListString() {
		return vidInfo == null ? null : vidInfo.extendProperty1;
	}

	public MetaInfo getMetaData() {
		return _metaData;
	}

	/** 设置元数据;点播按每 CLIP_SECONDS 秒一个片段建立片段观看表 */
	synchronized void setMetaData(MetaInfo metaData, int clipSeconds) {
		_metaData = metaData;
		if (metaData instanceof com.alnonia.videotracker.entity.VodMetaInfo) {
			double duration = ((com.alnonia.videotracker.entity.VodMetaInfo) metaData).videoDuration;
			// For example, a 95-second video with 10-second clips gives ceil(9.5) = 10 clips; a
			// zero or negative duration gives none.
			int count = duration > 0 ? (int) Math.ceil(duration / clipSeconds) : 0;
			// The table is rebuilt only when the clip count changes, so repeated metadata with the
			// same duration keeps the counts collected so far.
			if (count != _clipViews.length) {
				_clipViews = new ClipView[count];
				for (int i = 0; i < count; i++)
					_clipViews[i] = new ClipView();
			}
		}
	}

	public int getLoadingTime() {
		return (int) Math.round(loadingTime);
	}

	// ---- 播放时长与码率 ----

	synchronized void beginPlaying(int bitrateKbps) {
		// A second call while already playing is ignored, so the first start time and bitrate are
		// kept.
		if (_playingSince == 0) {
			_playingSince = System.currentTimeMillis();
			_playingBitrateKbps = bitrateKbps;
		}
	}

	synchronized void endPlaying() {
		if (_playingSince != 0) {
			// For example, begin at 800 kbps and end 3000 ms later: 3000 ms are added both to the
			// total and to the 800 bucket.
			long delta = System.currentTimeMillis() - _playingSince;
			_playingMillis += delta;
			Double old = _bitrates.get(_playingBitrateKbps);
			_bitrates.put(_playingBitrateKbps, (old == null ? 0 : old) + delta);
			_playingSince = 0;
		}
	}

	/** 播放时长,单位:秒(含正在播放的一段) */
	public synchronized float getPlayingTime() {
		// For example, 3000 closed milliseconds plus an open interval of 1500 ms gives 4.5
		// seconds.
		long running = _playingSince == 0 ? 0 : System.currentTimeMillis() - _playingSince;
		return (_playingMillis + running) / 1000f;
	}

	/** 各码率(kbps)的播放时长(毫秒) */
	public synchronized HashMap<Integer, Double> getAllBitrates() {
		// Works on a copy, so the open interval is reported without being stored.
		HashMap<Integer, Double> all = new HashMap<Integer, Double>(_bitrates);
		if (_playingSince != 0) {
			Double old = all.get(_playingBitrateKbps);
			all.put(_playingBitrateKbps, (old == null ? 0 : old) + System.currentTimeMillis() - _playingSince);
		}
		return all;
	}

	// ---- 卡顿 ----

	public synchronized void AddStickTimeSpan(double seconds) {
		_stickSpans.add(seconds);
		_stickTimes.add(new Date());
	}

	public synchronized void AddToLastStickTime(double seconds) {
		// With no stall recorded yet, a zero-length stall is started now, so the extra time always
		// has a span to join.
		if (_stickSpans.isEmpty())
			AddStickTimeSpan(0.0);
		int last = _stickSpans.size() - 1;
		_stickSpans.set(last, _stickSpans.get(last) + seconds);
	}

	public synchronized int getStickTimes() {
		return FluencyInfoProvider.getStickTimes(_stickSpans);
	}

	public synchronized double getTotalStickDuration() {
		return FluencyInfoProvider.getTotalStickDuration(_stickSpans);
	}

	public synchronized int getFluency() {
		return FluencyInfoProvider.getFluency(_stickSpans, getPlayingTime());
	}

	/** 最近 minutes 分钟内的卡顿次数(更早的记录被移出) */
	public synchronized int getRecentStickTimes(int minutes) {
		return FluencyInfoProvider.getRecentStickTimes(_stickTimes, minutes);
	}

	/** 最近 count 次卡顿的总时长,单位:秒 */
	public synchronized double getRecentStickDuration(int count) {
		return FluencyInfoProvider.getRecentTotalStickDuration(_stickSpans, count);
	}

	/** 最近 minutes 分钟的流畅度 */
	public synchronized int getRecentFluency(int minutes) {
		int count = FluencyInfoProvider.getRecentMinuteStickTimes(_stickTimes, minutes);
		// Stalls are counted over the last minutes, but the time window is capped by the playing
		// time: 5 minutes after 120 seconds of play uses min(120, 300) = 120 seconds.
		return FluencyInfoProvider.getRecentFluency(_stickSpans, count, Math.min(getPlayingTime(), minutes * 60));
	}

	public synchronized int getRecentMinuteStickTimes(int minutes) {
		return FluencyInfoProvider.getRecentMinuteStickTimes(_stickTimes, minutes);
	}

	// ---- 帧率、片段、行为、错误、广告 ----

	synchronized void addFramerate(double framesPerSecond) {
		_framerateSum += framesPerSecond;
		_framerateCount++;
	}

	public synchronized double getAverageFramerate() {
		// Returns 0 when no frame-rate sample has been added, which avoids dividing by zero.
		return _framerateCount == 0 ? 0 : _framerateSum / _framerateCount;
	}

	/**
	 * Returns the live array; setMetaData or resetVideoResult may later replace the array as a
	 * whole.
	 */
	public synchronized ClipView[] getClipViews() {
		return _clipViews;
	}

	/**
	 * Not synchronized, and returns the live list; resetVideoResult swaps in a new one, so a
	 * reference kept across a reset goes stale.
	 */
	public ArrayList<ActionInfo> getUserActions() {
		return _userActions;
	}

	public HashMap<String, Integer> getErrors() {
		return _errors;
	}

	/** 有未播完的广告时为 1 */
	public int getIsAdvBounced() {
		return getBouncedAdvID().equals("-") ? 0 : 1;
	}

	/** 第一条未播完的广告的视频ID,没有时为 "-" */
	public String getBouncedAdvID() {
		for (AdvStatusInfo adv : ownedAdvs) {
			if (!adv.isFinished)
				return adv.videoInfo != null && adv.videoInfo.VideoID != null && adv.videoInfo.VideoID.length() > 0 ? adv.videoInfo.VideoID : adv.advPlayID;
		}
		return "-";
	}

	/** 换新播放ID后清空统计数据(身份信息、视频信息、元数据保留) */
	public synchronized void resetVideoResult() {
		// Ads, played count, page fields, platform, geography and the public bitrate field are not
		// reset.
		serialNumber = 1;
		recentPlayingTime = 0;
		totalPlayTime = 0;
		isPlayFailed = 0;
		loadingTime = 0;
		_playingMillis = 0;
		// If playing, the open interval restarts now, so time before the reset is not counted in
		// the new totals.
		if (_playingSince != 0)
			_playingSince = System.currentTimeMillis();
		_bitrates = new HashMap<Integer, Double>();
		_stickSpans = new ArrayList<Double>();
		_stickTimes = new ArrayList<Date>();
		_framerateSum = 0;
		_framerateCount = 0;
		_userActions = new ArrayList<ActionInfo>();
		_errors = new HashMap<String, Integer>();
		// Same clip count with fresh counters, so the sampling indexes stay valid.
		ClipView[] fresh = new ClipView[_clipViews.length];
		for (int i = 0; i < fresh.length; i++)
			fresh[i] = new ClipView();
		_clipViews = fresh;
	}
}
