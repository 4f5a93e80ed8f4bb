/*
 * On-demand play: builds a PlayLogic with vopl as its first argument, the on-demand info provider
 * and a null parent ID, and hands it with the same IDs to the Play base constructor. endPerparing
 * forwards the preparation outcome and VodMetaInfo unchanged to generalEndPerparing.
 */
package com.alnonia.videotracker.play;

import android.content.Context;

import com.alnonia.videotracker.core.PlayLogic;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.entity.VodMetaInfo;
import com.alnonia.videotracker.provider.IVodInfoProvider;

/**
 * 点播
 */
public class VodPlay extends Play
{
    public VodPlay(String playID, String vdProfileID, String sdProfileID,
            VideoInfo videoInfo, IVodInfoProvider infoProvider, Context context)
    {
        super(playID, null, vdProfileID, sdProfileID, videoInfo,
                new PlayLogic("vopl", playID, null, vdProfileID, sdProfileID, videoInfo, infoProvider, context),
                context);
    }

    public void endPerparing(boolean success, VodMetaInfo metaInfo)
    {
        generalEndPerparing(success, metaInfo);
    }
}
