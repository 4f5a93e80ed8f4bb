/*
 * Keeps one tracker per pair of VD and SD profile IDs, created on first request. Creating it sets
 * up the error reporter, the send queue and a persisted cookie ID for that pair. Each tracker
 * creates live and on-demand plays with fresh play IDs and registers them, so that notifyPlayEnd
 * can pass an ad play's end on to its parent play. The device, manufacturer and chip strings are
 * static and shared by all trackers; PlayLogic copies the platform string in its constructor, so
 * set them before plays are created.
 */
package com.alnonia.videotracker;

import android.content.Context;

import com.alnonia.videotracker.core.Config;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.Play;
import com.alnonia.videotracker.play.VodPlay;
import com.alnonia.videotracker.provider.ILiveInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;
import com.alnonia.videotracker.store.CookieStore;
import com.alnonia.videotracker.util.SDKErrorReporter;
import com.alnonia.videotracker.util.SendQueue;
import com.alnonia.videotracker.util.UniqueIDGenerator;

import java.util.HashMap;

/**
 * 视频统计入口:每对统计账号(VD/SD)一个实例,创建播放并管理播放ID。
 * 传入的账号为占位值("YOUR_..." )时取设置(application meta-data 或同名系统属性):
 * alnonia.vd.profile 默认 GVD-000001,alnonia.sd.profile 默认 GSD-000001
 */
public class VideoTracker
{
    public interface OnLogPost
    {
        void log(String msg);
    }

    /** 设置后每次发送时输出统计信息 */
    public static OnLogPost onLogPost = null;

    /**
     * Keyed by the resolved IDs joined as vd + "--" + sd.
     */
    private static final HashMap<String, VideoTracker> _instances = new HashMap<String, VideoTracker>();
    private static String _mfrs = "-";
    private static String _device = "-";
    private static String _chip = "-";

    private final String _vdProfileID;
    private final String _sdProfileID;
    private final Context _context;
    private final String _cookieID;
    private final HashMap<String, Play> _plays = new HashMap<String, Play>();

    public static synchronized VideoTracker getInstance(String vdProfileID, String sdProfileID, Context context)
    {
        // Placeholders are resolved before the lookup, so a placeholder and the configured ID it
        // resolves to share one instance.
        String vd = profileID(context, vdProfileID, "alnonia.vd.profile", "GVD-000001");
        String sd = profileID(context, sdProfileID, "alnonia.sd.profile", "GSD-000001");
        String key = vd + "--" + sd;
        VideoTracker tracker = _instances.get(key);
        if (tracker == null)
        {
            // Only the application context is cached, so a short-lived activity is not held by the
            // cached tracker.
            tracker = new VideoTracker(vd, sd, context.getApplicationContext());
            _instances.put(key, tracker);
        }
        return tracker;
    }

    private static String profileID(Context context, String given, String key, String def)
    {
        // An ID is used as given unless it is null or starts with YOUR_; in that case the setting,
        // or its default, applies.
        if (given != null && !given.startsWith("YOUR_"))
            return given;
        return Config.getSetting(context, key, def);
    }

    private VideoTracker(String vdProfileID, String sdProfileID, Context context)
    {
        _vdProfileID = vdProfileID;
        _sdProfileID = sdProfileID;
        _context = context;
        SDKErrorReporter.getInstance().initialize(vdProfileID, sdProfileID, context);
        SendQueue.getInstance().initialize(vdProfileID, sdProfileID, context);
        // 持久的客户端ID,采样时取其末 6 位
        CookieStore store = CookieStore.getInstance(vdProfileID + "--" + sdProfileID, context);
        String cookieID = store.getValue("_GVD_TRACKER_CookieIDKey");
        // A stored ID shorter than 6 characters is treated as missing: a new one is generated and
        // saved under the same key.
        if (cookieID == null || cookieID.length() < 6)
        {
            cookieID = UniqueIDGenerator.Generate();
            store.addOrSetValue("_GVD_TRACKER_CookieIDKey", cookieID);
        }
        _cookieID = cookieID;
    }

    public static void setMfrs(String mfrs)
    {
        _mfrs = mfrs;
    }

    public static void setDevice(String device)
    {
        _device = device;
    }

    public static void setChip(String chip)
    {
        _chip = chip;
    }

    /** 平台信息:设备;厂商;系统版本 */
    public static String getPlatform()
    {
        // For example, device A, manufacturer B and chip C give "A;B;C"; any part not set stays
        // "-".
        return _device + ";" + _mfrs + ";" + _chip;
    }

    public LivePlay newLivePlay(VideoInfo videoInfo, ILiveInfoProvider infoProvider)
    {
        String playID = UniqueIDGenerator.Generate();
        // The play is registered under its new ID only after it has been constructed.
        LivePlay play = new LivePlay(playID, _vdProfileID, _sdProfileID, videoInfo, infoProvider, _context);
        addPlay(playID, play);
        return play;
    }

    public VodPlay newVodPlay(VideoInfo videoInfo, IVodInfoProvider infoProvider)
    {
        String playID = UniqueIDGenerator.Generate();
        VodPlay play = new VodPlay(playID, _vdProfileID, _sdProfileID, videoInfo, infoProvider, _context);
        addPlay(playID, play);
        return play;
    }

    public String getVdProfileID()
    {
        return _vdProfileID;
    }

    public String getSdProfileID()
    {
        return _sdProfileID;
    }

    public String getCookieID()
    {
        return _cookieID;
    }

    /**
     * Synchronized on the tracker, the same lock notifyPlayEnd uses when it reads and removes
     * entries.
     */
    public synchronized void addPlay(String playID, Play play)
    {
        _plays.put(playID, play);
    }

    /** 播放结束:通知其所属的正片(广告结束),并移除 */
    public void notifyPlayEnd(String playID, String parentPlayID, Boolean isNormalEnd)
    {
        Play parent;
        synchronized (this)
        {
            // The parent is looked up and the child removed under one lock. A null parent ID, or a
            // parent that was already removed, means nobody is notified.
            parent = parentPlayID == null ? null : _plays.get(parentPlayID);
            _plays.remove(playID);
        }
        // The parent callback runs outside the lock, so it does not block other registrations.
        if (parent != null)
            parent.notifyChildPlayEnd(playID, isNormalEnd);
    }
}
