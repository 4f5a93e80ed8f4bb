// Stands in for ijkplayer's MediaInfo: what the player knows of the stream.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
    public IjkMediaMeta mMeta;
}
