// Plain stand-in for android-gif-drawable's GifDrawable (a native GIF decoder): a drawable for a GIF file that
// decodes no frames and draws nothing; it reads the file's frame delays and reports each played loop to its
// AnimationListeners after that time, until stop().
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * getIntrinsicWidth and getIntrinsicHeight are not overridden, so they give -1 here rather than
 * the GIF's pixel size.
 */
public class GifDrawable extends Drawable implements Animatable {

    private final List<AnimationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long loopDuration;
    private boolean running;
    private int loopNumber;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            int loop = loopNumber++;
            for (AnimationListener listener : listeners) {
                listener.onAnimationCompleted(loop);
            }
            if (running) {
                handler.postDelayed(this, loopDuration);
            }
        }
    };

    public GifDrawable(File file) throws IOException {
        byte[] data = readAll(file);
        if (data.length < 6 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            throw new IOException("not a GIF file: " + file);
        }
        loopDuration = frameDelays(data);
        // Loops repeat until stop() whatever loop count the file sets, while the real drawable
        // honors the GIF's loop count.
        start();
    }

    private static byte[] readAll(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    /** Sum of the frame delays in the graphic control extensions, in ms (a delay under 20 ms counts as 100 ms). */
    private static long frameDelays(byte[] d) {
        long total = 0;
        for (int i = 0; i + 5 < d.length; i++) {
            if ((d[i] & 0xFF) == 0x21 && (d[i + 1] & 0xFF) == 0xF9 && d[i + 2] == 4) {
                int delay = ((d[i + 4] & 0xFF) | (d[i + 5] & 0xFF) << 8) * 10;
                total += delay < 20 ? 100 : delay;
                i += 7;
            }
        }
        return Math.max(total, 100);
    }

    public void addAnimationListener(AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            handler.postDelayed(loopTask, loopDuration);
        }
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(loopTask);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * Draws nothing, and the alpha and color filter below are ignored, unlike
     * android-gif-drawable, which renders the current decoded frame.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
