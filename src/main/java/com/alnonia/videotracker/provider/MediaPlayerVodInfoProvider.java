/*
 * Supplies VOD playback figures from an Android MediaPlayer. Position is read live from the
 * player, while bitrate and frame rate are only the values the caller sets.
 */
package com.alnonia.videotracker.provider;

import android.media.MediaPlayer;

public class MediaPlayerVodInfoProvider implements IVodInfoProvider
{

    private MediaPlayer _mediaPlayer = null;
    private double _bitrate = 0.00D;
    /**
     * Stays -1 until setFramesPerSecond is called; bitrate starts at 0.
     */
    private double _perSecond = -1.00D;

    public MediaPlayerVodInfoProvider(MediaPlayer mediaPlayer)
    {
        this._mediaPlayer = mediaPlayer;
    }

    public MediaPlayer getMediaPlayer()
    {
        return _mediaPlayer;
    }

    @Override
    public double getFramesPerSecond()
    {
        return _perSecond;
    }

    public void setFramesPerSecond(double perSecond)
    {
        _perSecond = perSecond;
    }

    @Override
    public double getBitrate()
    {
        return _bitrate;
    }

    public void setBitrate(double bitrate)
    {
        _bitrate = bitrate;
    }

    /**
     * Converts milliseconds to seconds, so 1500 ms gives 1.5. Returns -1 when there is no player
     * or the position read throws.
     */
    @Override
    public double getPosition()
    {
        if (_mediaPlayer != null)
        {

            int pos = -1;
            try
            {
                pos = _mediaPlayer.getCurrentPosition();
            } catch (Exception e)
            {
                return -1;
            }
            return (double) pos / 1000D;
        }
        return -1;
    }

}
