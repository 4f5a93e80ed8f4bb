// Stands in for ijkplayer's IjkMediaMeta: stream metadata (bitrate in bits per second).
package tv.danmaku.ijk.media.player;

public class IjkMediaMeta {
    public long mBitrate;
    public long mDurationUS;
}
