/*
 * One shared player is created lazily and handed out by getAudioPlayer. Each play call releases
 * the old IjkMediaPlayer, builds a new one, prepares it asynchronously and starts it once
 * prepared. start posts positionTask on a main-looper handler, and the task reposts itself every
 * 1000 ms while the player is playing; pause, stop, completion and release remove it. Each
 * listener has one slot, so setting a listener replaces the previous one.
 */
package com.lanretor.video.audio.player;

import android.os.Handler;
import android.os.Looper;

import com.easefun.polyv.mediasdk.player.IMediaPlayer;
import com.easefun.polyv.mediasdk.player.IjkMediaPlayer;

import java.io.IOException;

/**
 * The app's one audio player, over the Polyv media player: it plays a URL or a file, pauses,
 * resumes and stops. It reports its state (1 playing, 2 paused, 3 completed, 0 stopped) and,
 * every second while playing, the position in milliseconds, on the main thread.
 */
public class AudioPlayer {
    public static final int STATE_STOP = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_COMPLETION = 3;
    /**
     * Created on first use; the synchronized getter ensures concurrent first calls still share one
     * instance.
     */
    private static AudioPlayer audioPlayer;
    /**
     * Bound to the main looper, so positionTask and its position callbacks run on the main thread
     * whatever thread posted them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IjkMediaPlayer mediaPlayer;
    private OnCurrentPositionListener onCurrentPositionListener;
    private OnPLayStateListener onPLayStateListener;

    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            // Once the player is gone or not playing, the task stops rescheduling itself, so the
            // ticks end even without removeCallbacks.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (onCurrentPositionListener != null) {
                    onCurrentPositionListener.onCurrentPosition(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static synchronized AudioPlayer getAudioPlayer() {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
        }
        return audioPlayer;
    }

    /**
     * Null before the first play, after stop and after a failed setDataSource.
     */
    public IjkMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void playWithUrl(String url) {
        play(url);
    }

    public void playWithFilePath(String path) {
        play(path);
    }

    private void play(String path) {
        // Release first, so the previous track stops and its position task is cancelled before the
        // field points to the new player.
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Playback begins as soon as preparation finishes; callers need no separate start
                // call.
                start();
            }
        });
        mediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                handler.removeCallbacks(positionTask);
                notifyState(STATE_COMPLETION);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // If setDataSource throws, the half-built player is released and listeners get
            // STATE_STOP.
            release();
            notifyState(STATE_STOP);
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            notifyState(STATE_PLAYING);
            // Removing before posting keeps a single ticking task, e.g. start called twice still
            // gives one position callback per second.
            handler.removeCallbacks(positionTask);
            handler.post(positionTask);
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            handler.removeCallbacks(positionTask);
            notifyState(STATE_PAUSE);
        }
    }

    public void stop() {
        // Does nothing when no player exists, so no STATE_STOP is sent twice.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            release();
            notifyState(STATE_STOP);
        }
    }

    private void release() {
        handler.removeCallbacks(positionTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void notifyState(int state) {
        if (onPLayStateListener != null) {
            onPLayStateListener.onPLayState(state);
        }
    }

    public void setOnCurrentPositionListener(OnCurrentPositionListener listener) {
        onCurrentPositionListener = listener;
    }

    public void setOnPLayStateListener(OnPLayStateListener listener) {
        onPLayStateListener = listener;
    }

    public interface OnCurrentPositionListener {
        void onCurrentPosition(long currentPosition);
    }

    public interface OnPLayStateListener {
        void onPLayState(int state);
    }
}
