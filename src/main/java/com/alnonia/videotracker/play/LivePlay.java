/*
 * Live play: builds a PlayLogic with lvpl as its first argument, the live info provider and a null
 * parent ID, and hands it with the same IDs to the Play base constructor. endPerparing forwards
 * the preparation outcome and live metadata unchanged to generalEndPerparing.
 */
package com.alnonia.videotracker.play;

import android.content.Context;

import com.alnonia.videotracker.core.PlayLogic;
import com.alnonia.videotracker.entity.LiveMetaInfo;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.provider.ILiveInfoProvider;

/**
 * 直播
 */
public class LivePlay extends Play
{
    public LivePlay(String playID, String vdProfileID, String sdProfileID,
            VideoInfo videoInfo, ILiveInfoProvider infoProvider, Context context)
    {
        super(playID, null, vdProfileID, sdProfileID, videoInfo,
                new PlayLogic("lvpl", playID, null, vdProfileID, sdProfileID, videoInfo, infoProvider, context),
                context);
    }

    public void endPerparing(boolean success, LiveMetaInfo metaInfo)
    {
        generalEndPerparing(success, metaInfo);
    }
}
