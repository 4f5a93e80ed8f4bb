// Plain stand-in for FFmpegMediaMetadataRetriever (a native FFmpeg frame grabber): no video is decoded; for an
// existing source it hands back a blank placeholder frame.
package wseemann.media;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;

public class FFmpegMediaMetadataRetriever {

    public static final int OPTION_CLOSEST_SYNC = 2;

    private String dataSource;

    public void setDataSource(String path) throws IllegalArgumentException {
        if (path == null || (!path.contains("://") && !new File(path).exists())) {
            throw new IllegalArgumentException("no such source: " + path);
        }
        dataSource = path;
    }

    public Bitmap getFrameAtTime(long timeUs, int option) {
        if (dataSource == null) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        return frame;
    }
}
