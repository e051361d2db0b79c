/* A stand-in of the Polyv media player (not served here): only the members that the app calls. */
package com.easefun.polyv.mediasdk.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

/**
 * The audio and video player. The stand-in decodes nothing: a source that it is given is
 * prepared at once and, started, plays on a clock for DURATION ms and completes; pause, seek and
 * stop act on that clock. It fetches nothing, so it reports the whole source buffered.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    /** The length of every source in the stand-in, in ms. */
    public static final long DURATION = 60_000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = DURATION;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private long position;
    private long startedAt;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) {
            throw new IOException("no data source");
        }
        dataSource = path;
    }

    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("prepareAsync before setDataSource");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= DURATION) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, DURATION - position);
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    public void stop() {
        pause();
        prepared = false;
        position = 0;
    }

    public void release() {
        stop();
        dataSource = null;
        onPreparedListener = null;
        onCompletionListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getDuration() {
        return prepared ? DURATION : 0;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        // The seek takes effect at once here, where ijkplayer seeks asynchronously.
        position = Math.max(0, Math.min(DURATION, msec));
        if (wasPlaying) {
            start();
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** The listener hears at once, when the source is prepared, that it is all buffered. */
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        // The listener is not kept: one set before the source is prepared never hears anything,
        // unlike ijkplayer, which stores it and reports buffering progress as the source loads.
        if (listener != null && prepared) {
            listener.onBufferingUpdate(this, 100);
        }
    }
}
