/*
 * Builds a Play subclass from a short model code and gives each new play a freshly generated play
 * ID.
 */
package com.alnonia.videotracker.play;

import android.content.Context;

import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.provider.IInfoProvider;
import com.alnonia.videotracker.provider.ILiveInfoProvider;
import com.alnonia.videotracker.provider.IShiftInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;
import com.alnonia.videotracker.util.UniqueIDGenerator;

public class PlayFactory
{
    /**
     * "vopl", "lvpl", "sfpl" and "adpl" map to VodPlay, LivePlay, ShiftPlay and VideoAdPlay; any
     * other code returns null. The provider is cast to the interface the chosen play needs, so a
     * mismatched provider throws ClassCastException, and a null playModel throws
     * NullPointerException. Only the ad play gets a parent ID, taken from videoInfo.VideoParent.
     */
    public static Play getPlayInstance(String playModel, String vdProfileID,
            String sdProfileID, VideoInfo videoInfo,
            IInfoProvider videoInfoProvider, Context context)
    {
        if (playModel.equals("vopl"))
            return new VodPlay(UniqueIDGenerator.Generate(), vdProfileID,
                    sdProfileID, videoInfo,
                    (IVodInfoProvider) videoInfoProvider, context);
        else if (playModel.equals("lvpl"))
            return new LivePlay(UniqueIDGenerator.Generate(), vdProfileID,
                    sdProfileID, videoInfo,
                    (ILiveInfoProvider) videoInfoProvider, context);
        else if (playModel.equals("sfpl"))
            return new ShiftPlay(UniqueIDGenerator.Generate(), vdProfileID,
                    sdProfileID, videoInfo,
                    (IShiftInfoProvider) videoInfoProvider, context);
        else if (playModel.equals("adpl"))
            return new VideoAdPlay(UniqueIDGenerator.Generate(),
                    videoInfo.VideoParent, vdProfileID, sdProfileID, videoInfo,
                    (IVodInfoProvider) videoInfoProvider, context);
        return null;
    }
}
