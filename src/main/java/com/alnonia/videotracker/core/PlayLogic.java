/*
 * Drives one play's statistics from player callbacks. The loading calls time the open, and
 * OnCurrentStateChanged moves through the state names. Entering "playing" starts time accounting
 * and a one-second sampling timer, and leaving that state stops both. Results go into a
 * GeneralStatisticsVideoResult, and each milestone is announced as a CusEvent key through the
 * play's EventListenerManager. The expected order is beginLoading, then openSuccess or openFailed,
 * then state changes, and finally end, after which state changes are ignored.
 */
package com.alnonia.videotracker.core;

import android.content.Context;

import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.debug.TrackerLog;
import com.alnonia.videotracker.entity.ActionInfo;
import com.alnonia.videotracker.entity.MetaInfo;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.provider.IInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;

import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 一次播放的逻辑:按播放器状态("initialized" "preparing" "playing" "paused" "buffering" "seeking" "stopped" "error_end")
 * 记录统计数据,并以事件通知 SendTimerLogic 发送
 */
public class PlayLogic implements IPlayLogic {
	/** 点播片段长度,单位:秒 */
	private static final int CLIP_SECONDS = 10;
	/** 播放中采样(片段观看、帧率)的间隔,单位:毫秒 */
	private static final int SAMPLE_INTERVAL = 1000;

	/**
	 * Holds one of the canonical literals returned by stateLiteral, so == checks against those
	 * literals match; it starts as initialized.
	 */
	String _oldVideoState = "initialized";

	private final String _playCmd;
	private final IInfoProvider _infoProvider;
	private final GeneralStatisticsVideoResult _videoResult;
	private final EventListenerManager _playLogicEventListenerManager = new EventListenerManager();
	/**
	 * Only buffering has a handler; other states just update the stored name.
	 */
	private final HashMap<String, VideoStateHandler> _stateHandlers = new HashMap<String, VideoStateHandler>();
	/**
	 * Open timed events, keyed by the ID that beginEvent returned; their start times sit in the
	 * parallel map below.
	 */
	private final HashMap<Integer, ActionInfo> _openEvents = new HashMap<Integer, ActionInfo>();
	private final HashMap<Integer, Long> _openEventTimes = new HashMap<Integer, Long>();
	private int _nextEventID = 0;
	private Boolean _isVideoReady = false;
	private boolean _isEnd = false;
	private Boolean _isSuccessfullyEnd = false;
	private Date _playerCreateTime = new Date();
	private long _loadingBeginTime = 0;
	private int _visibility = 1;
	private int _playedCount = 0;
	private Timer _sampleTimer = null;
	private int _lastClipIndex = -1;

	public PlayLogic(String playCmd, String playID, String parentPlayID, String vdProfileID, String sdProfileID,
			VideoInfo videoInfo, IInfoProvider infoProvider, Context context) {
		_playCmd = playCmd;
		_infoProvider = infoProvider;
		String cookieID = VideoTracker.getInstance(vdProfileID, sdProfileID, context).getCookieID();
		_videoResult = new GeneralStatisticsVideoResult(playCmd, vdProfileID, sdProfileID, cookieID, playID, parentPlayID, videoInfo);
		_videoResult.platform = VideoTracker.getPlatform();
		_stateHandlers.put("buffering", new BufferingVideoStateHandler(this));
		// The send logic is created after the result and the handlers exist; the instance is not
		// stored here.
		new SendTimerLogic(this);
	}

	private void notifies(String eventKey) {
		_playLogicEventListenerManager.notifies(new CusEvent(eventKey));
	}

	public void setVideoInfo(VideoInfo videoInfo) {
		_videoResult.vidInfo = videoInfo;
	}

	public void addAdvertismentInfo(AdvStatusInfo advStatusInfo) {
		_videoResult.ownedAdvs.add(advStatusInfo);
	}

	public void notifyAdvEnd(String advPlayID, Boolean isNormalEnd) {
		for (AdvStatusInfo adv : _videoResult.ownedAdvs) {
			if (adv.advPlayID.equals(advPlayID))
				adv.isFinished = isNormalEnd;
		}
	}

	public Boolean getIsVideoReady() {
		return _isVideoReady;
	}

	/** 开始加载 */
	public void beginLoading() {
		_loadingBeginTime = System.currentTimeMillis();
		// Each load counts as one more play, so a replay after the first load makes playedCount 2.
		_playedCount++;
		_videoResult.playedCount = _playedCount;
		notifies("_BeginLoadingEventKey");
	}

	public void setMetaData(MetaInfo metaInfo) {
		_videoResult.setMetaData(metaInfo, CLIP_SECONDS);
	}

	/** 加载成功 */
	public void openSuccess() {
		endLoading();
		_isVideoReady = true;
		notifies("_LoadingSuccessEventKey");
	}

	/** 加载失败 */
	public void openFailed() {
		endLoading();
		// Set to 1 before the error_end transition, which writes 2 only while the value is still
		// 0.
		_videoResult.isPlayFailed = 1;
		OnCurrentStateChanged("error_end");
	}

	private void endLoading() {
		// Only the first end after a beginLoading records a time; loadingTime is in milliseconds.
		if (_loadingBeginTime != 0) {
			_videoResult.loadingTime = System.currentTimeMillis() - _loadingBeginTime;
			_loadingBeginTime = 0;
		}
	}

	/** 播放器状态改变 */
	public synchronized void OnCurrentStateChanged(String state) {
		// Ignored after end, for null, and for a repeat of the current state, so handlers and
		// events fire once per real change.
		if (_isEnd || state == null || state.equals(_oldVideoState))
			return;
		TrackerLog.i("State", _oldVideoState + " -> " + state);
		VideoStateHandler oldHandler = _stateHandlers.get(_oldVideoState);
		// The old handler closes before the new one opens, and the playing interval closes before
		// the new state is entered.
		if (oldHandler != null)
			oldHandler.endHandle(state);
		if (_oldVideoState == "playing")
			stopPlaying();
		VideoStateHandler newHandler = _stateHandlers.get(state);
		if (newHandler != null)
			newHandler.beginHandle(state);
		// An unknown state is kept as given; it matches no literal and has no handler.
		_oldVideoState = stateLiteral(state);
		if (_oldVideoState == "playing")
			startPlaying();
		// A play that reaches error_end without an open failure is marked as having failed during
		// playback.
		if (_oldVideoState == "error_end" && _videoResult.isPlayFailed == 0)
			_videoResult.isPlayFailed = 2;
		// Listeners hear of the change only after the state and the failure flag are updated.
		notifies("_StateChangedEventKey");
	}

	/** 状态以字面量保存(其他类以 == 比较) */
	private static String stateLiteral(String state) {
		String[] states = { "initialized", "preparing", "playing", "paused", "buffering", "seeking", "stopped", "error_end" };
		for (String s : states) {
			if (s.equals(state))
				return s;
		}
		return state;
	}

	private int currentBitrateKbps() {
		// The provider's bitrate is used when positive, rounded (799.6 gives 800); otherwise the
		// metadata's bitrate, else 0.
		if (_infoProvider != null && _infoProvider.getBitrate() > 0)
			return (int) Math.round(_infoProvider.getBitrate());
		return _videoResult.getMetaData() != null ? _videoResult.getMetaData().getBitrateKbps() : 0;
	}

	private void startPlaying() {
		_videoResult.beginPlaying(currentBitrateKbps());
		// Resetting to -1 makes the first tick count the current clip, so resuming after a pause
		// inside a clip counts that clip again.
		_lastClipIndex = -1;
		// Daemon timer whose first tick runs at once, then every SAMPLE_INTERVAL milliseconds.
		_sampleTimer = new Timer("VideoTracker-sample", true);
		_sampleTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				SampleTimer_Tick();
			}
		}, 0, SAMPLE_INTERVAL);
	}

	private void stopPlaying() {
		if (_sampleTimer != null) {
			_sampleTimer.cancel();
			_sampleTimer = null;
		}
		_videoResult.endPlaying();
	}

	/** 播放中每秒:记录所在片段的观看次数(进入新片段时加一)和帧率 */
	private void SampleTimer_Tick() {
		try {
			if (_infoProvider == null)
				return;
			double fps = _infoProvider.getFramesPerSecond();
			if (fps > 0)
				_videoResult.addFramerate(fps);
			ClipView[] clips = _videoResult.getClipViews();
			if (!(_infoProvider instanceof IVodInfoProvider) || clips.length == 0)
				return;
			// A negative position is skipped because it maps to no clip.
			double position = ((IVodInfoProvider) _infoProvider).getPosition();
			if (position < 0)
				return;
			// For example, position 37.5 s gives clip 3; a position past the end, such as 100 s
			// with 10 clips, goes to the last clip, 9.
			int index = Math.min((int) (position / CLIP_SECONDS), clips.length - 1);
			// A clip is counted once per entry, so seeking back into a clip already watched counts
			// it again.
			if (index != _lastClipIndex) {
				clips[index].addView();
				_lastClipIndex = index;
			}
		} catch (Exception e) {
			TrackerLog.e("Error", "PlayLogic.SampleTimer_Tick exception!", e);
		}
	}

	public void setVisibility(boolean isVisible) {
		int visibility = isVisible ? 1 : 0;
		// Only a real change fires an event.
		if (visibility == _visibility)
			return;
		_visibility = visibility;
		notifies(isVisible ? "_RevisibleEventKey" : "_UnvisibleEventKey");
	}

	public void setPageUrl(String pageUrl) {
		// The first URL set is kept as the original; later calls change only the current URL.
		if ("-".equals(_videoResult.hostingPageOriginalUrl))
			_videoResult.hostingPageOriginalUrl = pageUrl;
		_videoResult.hostingPageUrl = pageUrl;
	}

	public void setPageTitle(String pageTitle) {
		_videoResult.hostingPageTitle = pageTitle;
	}

	/** 即时事件:相同的事件合并计次 */
	public synchronized boolean traceEvent(String eventType, String path, String attachment, int weight) {
		for (ActionInfo action : _videoResult.getUserActions()) {
			// A matching instant action (duration flag 0) has its count raised instead of getting
			// a new entry.
			if (action.isSameAs(eventType, path, attachment, weight, 0)) {
				action.addTimes();
				return true;
			}
		}
		_videoResult.getUserActions().add(new ActionInfo(eventType, path, attachment, weight, 0));
		return true;
	}

	/** 开始一个有时长的事件,返回事件ID供 endEvent 使用 */
	public synchronized int beginEvent(String eventType, String path, String attachment, int weight) {
		ActionInfo action = new ActionInfo(eventType, path, attachment, weight, 1);
		_videoResult.getUserActions().add(action);
		// IDs start at 0 and rise by one per call within this play.
		int id = _nextEventID++;
		_openEvents.put(id, action);
		_openEventTimes.put(id, System.currentTimeMillis());
		return id;
	}

	public synchronized boolean endEvent(int traceID) {
		ActionInfo action = _openEvents.remove(traceID);
		Long begin = _openEventTimes.remove(traceID);
		// An unknown or already ended ID returns false; both maps drop the ID either way.
		if (action == null)
			return false;
		// Duration in milliseconds, at least 1 even when the event ends at once.
		action.setDuration(Math.max(1, System.currentTimeMillis() - begin));
		return true;
	}

	public synchronized Boolean onError(String code) {
		Integer count = _videoResult.getErrors().get(code);
		// Counts per error code: the first report stores 1, and each repeat adds one.
		_videoResult.getErrors().put(code, count == null ? 1 : count + 1);
		return true;
	}

	/** 播放结束:发送最后的数据后不再记录 */
	public void end(Boolean isNormalEnd) {
		if (_isEnd)
			return;
		// The stopped transition runs before _isEnd is set, because OnCurrentStateChanged ignores
		// calls once the play has ended; it closes the playing interval and stops sampling.
		OnCurrentStateChanged("stopped");
		// The result flag is set before the end event so that listeners can read it.
		_isSuccessfullyEnd = isNormalEnd;
		notifies("_EndEventKey");
		_isEnd = true;
	}

	public void updateUserId(String userId) {
		_videoResult.setUserID(userId);
	}

	@Override
	public EventListenerManager getPlayLogicEventListenerManager() {
		return _playLogicEventListenerManager;
	}

	@Override
	public GeneralStatisticsVideoResult getVideoResult() {
		return _videoResult;
	}

	@Override
	public boolean getIsEnd() {
		return _isEnd;
	}

	@Override
	public String getPlayCmd() {
		return _playCmd;
	}

	@Override
	public Boolean getIsSuccessfullyEnd() {
		return _isSuccessfullyEnd;
	}

	@Override
	public IInfoProvider getInfoProvider() {
		return _infoProvider;
	}

	@Override
	public Date getPlayerCreateTime() {
		return _playerCreateTime;
	}

	@Override
	public void setPlayerCreateTime(Date playerCreateTime) {
		_playerCreateTime = playerCreateTime;
	}

	@Override
	public String getOldVideoState() {
		return _oldVideoState;
	}

	@Override
	public int getVisibility() {
		return _visibility;
	}

	@Override
	public int getPlayedCount() {
		return _playedCount;
	}
}
