/*
 * Video-ad play: instead of null it forwards a caller-supplied parent play ID, passing advPlayID
 * and parentPlayID both to the Play base constructor and to a PlayLogic built with adpl first and
 * an on-demand info provider.
 */
package com.alnonia.videotracker.play;

import android.content.Context;

import com.alnonia.videotracker.core.PlayLogic;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.provider.IVodInfoProvider;

/**
 * 视频广告,属于一个正片播放(parentPlayID)
 */
public class VideoAdPlay extends Play
{
    public VideoAdPlay(String advPlayID, String parentPlayID, String vdProfileID, String sdProfileID,
            VideoInfo videoInfo, IVodInfoProvider infoProvider, Context context)
    {
        super(advPlayID, parentPlayID, vdProfileID, sdProfileID, videoInfo,
                new PlayLogic("adpl", advPlayID, parentPlayID, vdProfileID, sdProfileID, videoInfo, infoProvider, context),
                context);
    }
}
