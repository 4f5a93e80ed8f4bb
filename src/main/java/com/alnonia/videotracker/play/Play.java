/*
 * Wraps a PlayLogic instance behind a public tracking API for one play session, passing it state
 * changes, page details, events and errors. Most methods catch any exception, send its message
 * through SDKErrorReporter and return a fallback such as false or -1 instead of throwing.
 * newVideoAdPlay creates a child ad play under this play's ID, registers it with the VideoTracker
 * for the same profile pair, and records it in PlayLogic so its end can be tracked. endPlay closes
 * the session: it marks the play ended, tells VideoTracker about this play and its parent, then
 * ends the logic.
 */
package com.alnonia.videotracker.play;

import android.content.Context;

import com.alnonia.videotracker.VideoTracker;
import com.alnonia.videotracker.core.AdvStatusInfo;
import com.alnonia.videotracker.core.PlayLogic;
import com.alnonia.videotracker.debug.TrackerLog;
import com.alnonia.videotracker.entity.MetaInfo;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.provider.IVodInfoProvider;
import com.alnonia.videotracker.util.SDKErrorReporter;
import com.alnonia.videotracker.util.UniqueIDGenerator;

public class Play
{

    /**
     * These identifiers are fixed at construction. The profile pair and context select the
     * VideoTracker instance used in newVideoAdPlay and endPlay, and _parentPlayID is passed on
     * when the play ends.
     */
    private String _playID = null;
    private String _parentPlayID = null;
    private String _vdProfileID = null;
    private String _sdProfileID = null;
    private Context _context = null;
    /**
     * Set only by endPlay and never cleared; getIsEnded reads it.
     */
    private Boolean _disposed = false;

    /**
     * Holds all play state. Every forwarding method needs it non-null; in the methods with a catch
     * block, a null here is reported rather than thrown.
     */
    protected PlayLogic _playLogic = null;

    public Play(String playID, String parentPlayID, String vdProfileID,
            String sdProfileID, VideoInfo videoInfo, PlayLogic playLogic,
            Context context)
    {
        try
        {
            // A missing videoInfo is only logged and construction goes on; this constructor checks
            // videoInfo but does not store it.
            if (videoInfo == null)
            {
                TrackerLog.e("Error",
                        "Parameter videoInfo should not be null.");
            }
            this._playID = playID;
            this._parentPlayID = parentPlayID;
            this._vdProfileID = vdProfileID;
            this._sdProfileID = sdProfileID;
            this._playLogic = playLogic;
            this._context = context;
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }

    }

    public void setVideoInfo(VideoInfo videoInfo)
    {
        try
        {
            _playLogic.setVideoInfo(videoInfo);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    /**
     * Unlike most methods here, this one has no catch block, so failures in ID generation, the
     * tracker lookup or PlayLogic reach the caller. A null videoInfo is logged, but the ad play is
     * still created.
     */
    public VideoAdPlay newVideoAdPlay(VideoInfo videoInfo,
            IVodInfoProvider videoAdInfoProvider, int adPlayMode)
    {
        if (videoInfo == null)
        {
            TrackerLog
                    .e("Error",
                            "NewVideoAdPlay's parameter:VideoInfo should not be null.");
        }
        String advPlayID = UniqueIDGenerator.Generate();
        VideoAdPlay play = new VideoAdPlay(advPlayID, _playID, _vdProfileID,
                _sdProfileID, videoInfo, videoAdInfoProvider, _context);
        // The new play is registered with the tracker under its generated ID before PlayLogic
        // learns of it.
        VideoTracker.getInstance(_vdProfileID, _sdProfileID, _context).addPlay(
                advPlayID, play);

        // The ad starts as unfinished; notifyChildPlayEnd later passes the same advPlayID to
        // PlayLogic.notifyAdvEnd.
        AdvStatusInfo advStatusInfo = new AdvStatusInfo();
        advStatusInfo.advPlayID = advPlayID;
        advStatusInfo.videoInfo = videoInfo;
        advStatusInfo.isFinished = false;
        _playLogic.addAdvertismentInfo(advStatusInfo);
        return play;
    }

    public void beginPerparing()
    {
        try
        {
            // Loading starts only while the video is not ready, so calling this again after a
            // successful open does nothing.
            if (!_playLogic.getIsVideoReady())
            {
                _playLogic.beginLoading();
            }
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    public void beginPreparing()
    {
        // An alias that runs beginPerparing unchanged.
        beginPerparing();
    }

    public void generalEndPerparing(Boolean success, MetaInfo metaInfo)
    {
        // A null metaInfo returns before PlayLogic is touched, so even a failed open (success
        // false) is not recorded in that case.
        if (metaInfo == null)
        {
            TrackerLog.e("Error",
                    "generalEndPerparing's parameter:MetaInfo should not be null.");
            return;
        }

        try
        {
            // Only the first result counts: once the video is ready, later calls are ignored.
            // Metadata is set before openSuccess so the logic has it when the open is recorded. A
            // null success unboxes to a NullPointerException, which the catch reports.
            if (!_playLogic.getIsVideoReady())
            {
                if (success)
                {
                    _playLogic.setMetaData(metaInfo);
                    _playLogic.openSuccess();
                } else
                {
                    _playLogic.openFailed();
                }
            }
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    public void generalEndPreparing(Boolean success, MetaInfo metaInfo)
    {
        // An alias that runs generalEndPerparing unchanged.
        generalEndPerparing(success, metaInfo);
    }

    public Boolean getIsVideoReady()
    {
        try
        {
            return _playLogic.getIsVideoReady();
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        // Reached only when PlayLogic threw, so a failure reads as not ready.
        return false;
    }

    public void onStateChanged(String state)
    {
        try
        {
            _playLogic.OnCurrentStateChanged(state);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    public void setVisibility(boolean isVisible)
    {
        try
        {
            _playLogic.setVisibility(isVisible);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    public void setPageUrl(String pageUrl)
    {
        try
        {
            _playLogic.setPageUrl(pageUrl);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    public void setPageTitle(String pageTitle)
    {
        try
        {
            _playLogic.setPageTitle(pageTitle);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    public Boolean onBehavior(String behavior)
    {
        try
        {
            // Same call as traceEvent(behavior): path and attachment default to "-" and weight to
            // 1.
            return _playLogic.traceEvent(behavior, "-", "-", 1);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return false;
    }

    /**
     * The event overloads fill omitted arguments with "-" for path and attachment and 1 for
     * weight, so traceEvent("x", 5) equals traceEvent("x", "-", "-", 5). Each returns false if
     * PlayLogic throws.
     */
    public boolean traceEvent(String eventType, String path, String attachment,
            int weight)
    {
        try
        {
            return _playLogic.traceEvent(eventType, path, attachment, weight);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return false;
    }

    public boolean traceEvent(String eventType, String path)
    {
        try
        {
            return _playLogic.traceEvent(eventType, path, "-", 1);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return false;
    }

    public boolean traceEvent(String eventType, int weight)
    {
        try
        {
            return _playLogic.traceEvent(eventType, "-", "-", weight);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return false;
    }

    public boolean traceEvent(String eventType)
    {
        try
        {
            return _playLogic.traceEvent(eventType, "-", "-", 1);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return false;
    }

    /**
     * Returns PlayLogic's trace ID, which endEvent takes later; -1 means PlayLogic threw. The
     * shorter overloads fill in defaults as traceEvent does.
     */
    public int beginEvent(String eventType, String path, String attachment,
            int weight)
    {
        try
        {
            return _playLogic.beginEvent(eventType, path, attachment, weight);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return -1;
    }

    public int beginEvent(String eventType, int weight)
    {
        try
        {
            return _playLogic.beginEvent(eventType, "-", "-", weight);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return -1;
    }

    public int beginEvent(String eventType)
    {
        try
        {
            return _playLogic.beginEvent(eventType, "-", "-", 1);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return -1;
    }

    public int beginEvent(String eventType, String path)
    {
        try
        {
            return _playLogic.beginEvent(eventType, path, "-", 1);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return -1;
    }

    /**
     * Closes an event begun by beginEvent, using the ID it returned; returns false if PlayLogic
     * throws.
     */
    public boolean endEvent(int traceID)
    {
        try
        {
            return _playLogic.endEvent(traceID);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return false;

    }

    public Boolean onError(String code)
    {
        try
        {
            return _playLogic.onError(code);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return false;

    }

    /**
     * There is no catch block here or in updateUserId, so exceptions reach the caller. advPlayID
     * is the ID newVideoAdPlay stored in AdvStatusInfo.
     */
    public void notifyChildPlayEnd(String advPlayID, Boolean isNormalEnd)
    {
        _playLogic.notifyAdvEnd(advPlayID, isNormalEnd);
    }

    public void endPlay()
    {
        try
        {
            // A plain end counts as a normal end.
            endPlay(true);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    public void endPlay(Boolean isNormalEnd)
    {
        try
        {
            // The play is marked ended first, so getIsEnded reports true even if a call below
            // throws. The tracker is told before PlayLogic ends.
            _disposed = true;
            VideoTracker.getInstance(_vdProfileID, _sdProfileID, _context)
                    .notifyPlayEnd(_playID, _parentPlayID, isNormalEnd);
            _playLogic.end(isNormalEnd);
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
    }

    public Boolean getIsEnded()
    {
        try
        {
            return _disposed;
        } catch (Exception ex)
        {
            SDKErrorReporter.getInstance().Report(ex.getMessage());
        }
        return false;
    }

    public String getPlayID()
    {
        return _playID;
    }

    public void updateUserId(String userId)
    {
        _playLogic.updateUserId(userId);
    }

}
