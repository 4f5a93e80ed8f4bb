/*
 * Catch-up play: gives the Play base constructor a PlayLogic built with sfpl first, the shift info
 * provider and a null parent ID, and declares no endPerparing of its own.
 */
package com.alnonia.videotracker.play;

import android.content.Context;

import com.alnonia.videotracker.core.PlayLogic;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.provider.IShiftInfoProvider;

/**
 * 回看
 */
public class ShiftPlay extends Play
{
    public ShiftPlay(String playID, String vdProfileID, String sdProfileID,
            VideoInfo videoInfo, IShiftInfoProvider infoProvider, Context context)
    {
        super(playID, null, vdProfileID, sdProfileID, videoInfo,
                new PlayLogic("sfpl", playID, null, vdProfileID, sdProfileID, videoInfo, infoProvider, context),
                context);
    }
}
