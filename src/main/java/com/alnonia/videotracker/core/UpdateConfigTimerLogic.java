/*
 * Keeps the remote configuration current through one lazily created instance:
 * beginUpdateConfigTimer starts a daemon Timer that ticks at once and then every 30 seconds. Each
 * tick downloads only if nothing has succeeded yet or 10 minutes have passed since the last
 * success. Accepted updates are announced through the shared EventListenerManager.
 */
package com.alnonia.videotracker.core;

import com.alnonia.videotracker.config.VideoTrackerConfig;
import com.alnonia.videotracker.debug.TrackerLog;
import com.alnonia.videotracker.util.HttpHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时更新配置:首次立即下载,失败时每 30 秒重试,成功后每 10 分钟更新一次
 */
class UpdateConfigTimerLogic {
	private static UpdateConfigTimerLogic _instance;

	private static final long CHECK_INTERVAL = 30000;
	private static final long UPDATE_INTERVAL = 600000;

	private final EventListenerManager _configChangedEventListenerManager = new EventListenerManager();
	private Timer _updateTimer = null;
	private long _lastUpdateTime = 0;
	private volatile int _updatedConut = 0;

	public static synchronized UpdateConfigTimerLogic getInstance() {
		if (_instance == null) {
			_instance = new UpdateConfigTimerLogic();
		}
		return _instance;
	}

	private UpdateConfigTimerLogic() {
	}

	public EventListenerManager getConfigChangedEventListenerManager() {
		return _configChangedEventListenerManager;
	}

	/** 启动更新定时器,已启动时不做任何事 */
	public synchronized void beginUpdateConfigTimer() {
		if (_updateTimer != null)
			return;
		_updateTimer = new Timer("VideoTracker-config", true);
		_updateTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				UpdateConfigTimer_Tick();
			}
		}, 0, CHECK_INTERVAL);
	}

	private void UpdateConfigTimer_Tick() {
		// Catching everything matters here, because an exception escaping a TimerTask ends the
		// Timer's thread and no further ticks would run.
		try {
			// Zero means no success yet, so the first tick and retries after failures go ahead;
			// after a success at time t, every tick before t plus 600000 ms stops here.
			if (_lastUpdateTime != 0 && System.currentTimeMillis() - _lastUpdateTime < UPDATE_INTERVAL)
				return;
			Config config = Config.getInstance();
			if (config.getConfigUrl() == null)
				return;
			String response = HttpHelper.httpPost(config.getConfigUrl(),
					"pid=" + config.getProfileNumber() + "&gsve=" + VideoTrackerConfig.getVersion());
			// The time is recorded only after Config.update accepts the reply, so a null or
			// rejected response keeps the 30-second retries going.
			if (response == null || !config.update(response))
				return;
			_lastUpdateTime = System.currentTimeMillis();
			if (_updatedConut == 0) {
				_updatedConut = 1;
				_configChangedEventListenerManager.notifies(new CusEvent("_FirstUpdateSfrEventKey"));
			}
			_configChangedEventListenerManager.notifies(new CusEvent("_UpdateSfrEventKey"));
		} catch (Exception e) {
			TrackerLog.e("Error", "UpdateConfigTimerLogic - Update config exception!", e);
		}
	}

	public int getUpdatedConut() {
		return _updatedConut;
	}

	public void setUpdatedConut(int updatedConut) {
		_updatedConut = updatedConut;
	}
}
