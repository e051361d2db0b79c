/* A stand-in of the Polyv player SDK (not served here): only the members that the app calls. */
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

/**
 * The video view. The stand-in renders no picture: a video that it is given is prepared at once,
 * then plays on a clock for DURATION ms and completes, reporting these steps to the listeners; the
 * media controller reads isPlaying() and the position. Ads, teasers, questions, subtitles, preloading and the marquee are
 * switches that it keeps and does not act on. Touches become the SDK's gestures: a vertical drag
 * on the left or right half, a horizontal drag, or a tap.
 */
public class PolyvVideoView extends FrameLayout implements PolyvVideoViewListenerEvent {
    /** The length of every video in the stand-in, in ms. */
    public static final int DURATION = 60_000;
    private static final int IDLE = 0, PLAYING = 1, PAUSED = 2, COMPLETED = 3, ERROR = 4;

    /** The controls over the video, which play, pause and seek it. */
    public interface MediaController {
        void setMediaPlayer(PolyvVideoView player);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = DURATION;
            state = COMPLETED;
            if (completionListener != null) {
                completionListener.onCompletion();
            }
        }
    };
    private int state = IDLE;
    private int duration;
    private int position;
    private long startedAt;
    private View bufferingIndicator;
    private boolean needGesture;
    private IPolyvOnPreparedListener2 preparedListener;
    private IPolyvOnCompletionListener2 completionListener;
    private IPolyvOnVideoPlayErrorListener2 errorListener;
    private IPolyvOnGestureLeftUpListener leftUp;
    private IPolyvOnGestureLeftDownListener leftDown;
    private IPolyvOnGestureRightUpListener rightUp;
    private IPolyvOnGestureRightDownListener rightDown;
    private IPolyvOnGestureSwipeLeftListener swipeLeft;
    private IPolyvOnGestureSwipeRightListener swipeRight;
    private IPolyvOnGestureClickListener click;
    private float lastX, lastY;
    private boolean left, started;
    private int gesture; // 0 none yet, 1 vertical, 2 horizontal; its sign is the last direction

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setMediaController(MediaController controller) {
        controller.setMediaPlayer(this);
    }

    /** Shown from setVid until the video is prepared. */
    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setOpenAd(boolean open) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setOpenPreload(boolean open, int count) {
    }

    public void setOpenMarquee(boolean open) {
    }

    /**
     * Ignored here, so playback always begins at 0, where Polyv's view with auto-continue on
     * resumes from the position last played.
     */
    public void setAutoContinue(boolean autoContinue) {
    }

    public void setNeedGestureDetector(boolean need) {
        needGesture = need;
    }

    @Override
    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        completionListener = listener;
    }

    /** The stand-in has no server to report a video's status. */
    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
        errorListener = listener;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
        leftUp = listener;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
        leftDown = listener;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
        rightUp = listener;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
        rightDown = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
        swipeLeft = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
        swipeRight = listener;
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        click = listener;
    }

    /** Plays the video of a Polyv vid (32 hex digits, '_' and a digit); another vid is an error. */
    public void setVid(final String vid, int bitrate, boolean mustFromLocal) {
        // bitrate and mustFromLocal are ignored here, where Polyv's SDK chooses a rendition by
        // bitrate and, with mustFromLocal, plays only a downloaded copy; a well-formed vid is
        // never looked up, so any such vid plays the same DURATION clock.
        release();
        if (vid == null || !vid.matches("[0-9a-f]{32}_\\d")) {
            state = ERROR;
            post(new Runnable() { // once the view is on screen
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onVideoPlayError(PolyvPlayErrorReason.VID_ERROR);
                    }
                }
            });
            return;
        }
        prepare();
    }

    public void setVideoURI(Uri uri) {
        // The uri is ignored here, so any uri, even null, prepares and plays the same DURATION
        // clock, where Polyv's view opens the uri it is given.
        release();
        prepare();
    }

    private void prepare() {
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(VISIBLE);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bufferingIndicator != null) {
                    bufferingIndicator.setVisibility(GONE);
                }
                duration = DURATION;
                state = PAUSED;
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                start();
            }
        });
    }

    public void start() {
        if (state == PAUSED || state == COMPLETED) {
            if (position >= duration) {
                position = 0;
            }
            state = PLAYING;
            startedAt = SystemClock.uptimeMillis();
            handler.postDelayed(completion, duration - position);
        }
    }

    public void pause() {
        if (state == PLAYING) {
            position = getCurrentPosition();
            state = PAUSED;
            handler.removeCallbacks(completion);
        }
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public void seekTo(int ms) {
        if (!isInPlaybackState()) {
            return;
        }
        boolean playing = state == PLAYING;
        pause();
        position = Math.max(0, Math.min(ms, duration));
        if (playing) {
            start();
        }
    }

    public int getCurrentPosition() {
        if (state == PLAYING) {
            return (int) Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
        }
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isInPlaybackState() {
        return state == PLAYING || state == PAUSED || state == COMPLETED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    /** True when playback stopped on an error. */
    public boolean isExceptionCompleted() {
        return state == ERROR;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = IDLE;
        position = 0;
        duration = 0;
    }

    public void destroy() {
        release();
        preparedListener = null;
        completionListener = null;
        errorListener = null;
    }

    public void onActivityStop() {
        pause();
    }

    /** The window's brightness, 0..100; the system's while the window sets none. */
    public int getBrightness(Activity activity) {
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        if (brightness < 0) {
            return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255;
        }
        return Math.round(brightness * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    /** The music volume, 0..100. */
    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * max / 100f), 0);
    }

    /** Each 20 dp of a drag is one gesture call; lifting the finger makes the last. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGesture) {
            return super.onTouchEvent(event);
        }
        float step = 20 * getResources().getDisplayMetrics().density;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                left = x < getWidth() / 2f;
                gesture = 0;
                started = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if (gesture == 0 && Math.max(Math.abs(dx), Math.abs(dy)) >= step) {
                    gesture = Math.abs(dx) > Math.abs(dy) ? 2 : 1;
                }
                if (Math.abs(gesture) == 1 && Math.abs(dy) >= step) {
                    gesture = dy < 0 ? 1 : -1;
                    fire(false);
                    lastY = y;
                } else if (Math.abs(gesture) == 2 && Math.abs(dx) >= step) {
                    gesture = dx > 0 ? 2 : -2;
                    fire(false);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gesture != 0) {
                    fire(true);
                } else if (click != null) {
                    click.callback(true, true);
                }
                break;
        }
        return true;
    }

    private void fire(boolean end) {
        boolean start = started;
        started = false;
        if (gesture == 1 && left && leftUp != null) {
            leftUp.callback(start, end);
        } else if (gesture == -1 && left && leftDown != null) {
            leftDown.callback(start, end);
        } else if (gesture == 1 && !left && rightUp != null) {
            rightUp.callback(start, end);
        } else if (gesture == -1 && !left && rightDown != null) {
            rightDown.callback(start, end);
        } else if (gesture == 2 && swipeRight != null) {
            swipeRight.callback(start, end);
        } else if (gesture == -2 && swipeLeft != null) {
            swipeLeft.callback(start, end);
        }
    }
}
