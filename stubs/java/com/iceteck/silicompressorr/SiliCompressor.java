// Plain stand-in for SiliCompressor (a MediaCodec video transcoder): nothing is transcoded; compressVideo hands
// back the source video's path, which the caller then uploads as it is.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.net.URISyntaxException;

public class SiliCompressor {

    private static final SiliCompressor singleton = new SiliCompressor();

    public static SiliCompressor with(Context context) {
        return singleton;
    }

    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight, int bitrate)
            throws URISyntaxException {
        if (videoFilePath == null || !new File(videoFilePath).exists()) {
            throw new URISyntaxException(String.valueOf(videoFilePath), "no such video");
        }
        return videoFilePath;
    }
}
