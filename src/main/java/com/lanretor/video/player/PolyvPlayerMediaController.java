/*
 * Builds all its views in code: a hidden finish icon at the top left and a translucent bottom bar.
 * setMediaPlayer must be called before the controls are used, and initConfig supplies the layout
 * that gets resized. show starts the update loop, which refreshes the time, seek bar and play icon
 * every second until hide. The full-screen switch flips orientation, the window's full-screen flag
 * and the parent's height, then notifies the screen listener.
 */
package com.lanretor.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lanretor.video.player.util.PolyvScreenUtils;

import java.util.Locale;

/**
 * The controls over the video: play/pause, the time, a seek bar, the catalogue and the full-screen
 * switch at the bottom, and a finish icon at the top that screens show in full screen.
 */
public class PolyvPlayerMediaController extends FrameLayout implements PolyvVideoView.MediaController {

    public interface OnScreenClickListener {
        void onScreenListener(boolean isFullScreen);
    }

    private final ImageView ivFinish;
    private final ImageView ivPlay;
    private final TextView tvTime;
    private final SeekBar seekBar;
    private final TextView tvCatalog;
    private final TextView tvScreen;
    private PolyvVideoView player;
    private ViewGroup parentLayout;
    private OnScreenClickListener screenListener;
    /**
     * Records the mode the switch last applied; it starts false, so the first tap goes to
     * landscape.
     */
    private boolean landscape;
    /**
     * Reposts itself every 1000 ms with no stop condition; only the removeCallbacks calls in show
     * and hide end it.
     */
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            refresh();
            postDelayed(this, 1000);
        }
    };

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The density is truncated to a whole number, e.g. 2.75 becomes 2, so every size below is
        // a whole multiple of it.
        int dp = (int) getResources().getDisplayMetrics().density;
        ivFinish = new ImageView(context);
        ivFinish.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        ivFinish.setVisibility(GONE);
        addView(ivFinish, new LayoutParams(48 * dp, 48 * dp));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // ARGB value: black with partial alpha, so the video shows through the bar.
        bar.setBackgroundColor(0x99000000);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 40 * dp, Gravity.BOTTOM));
        ivPlay = new ImageView(context);
        ivPlay.setImageResource(android.R.drawable.ic_media_play);
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                // Refresh at once so the play/pause icon changes on tap rather than at the next
                // tick.
                refresh();
            }
        });
        bar.addView(ivPlay, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        tvTime = text(context, bar, "00:00/00:00");
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags seek. Progress set by refresh arrives with fromUser false, so it
                // never seeks the player back; units are ms because the max is the duration.
                if (fromUser) {
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Zero width with weight 1 gives the seek bar all the width left between the time and the
        // two labels.
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvCatalog = text(context, bar, "目录");
        tvScreen = text(context, bar, "全屏");
        tvScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (landscape) {
                    changeToPortrait();
                } else {
                    changeToLandscape();
                }
            }
        });
        // Hidden until preparedView or show is called.
        setVisibility(GONE);
    }

    /**
     * Appends to the bar, so the order of calls fixes the left-to-right order: time, seek bar,
     * catalogue, then screen switch.
     */
    private static TextView text(Context context, LinearLayout bar, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        bar.addView(view);
        return view;
    }

    /** "mm:ss", or "h:mm:ss" from an hour on, of a time in ms. */
    public static String formatTime(int ms) {
        // Works in whole seconds, e.g. 75000 gives "01:15" and 3725000 gives "1:02:05".
        int s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    @Override
    public void setMediaPlayer(PolyvVideoView player) {
        this.player = player;
    }

    /** The layout that holds the player, sized here for portrait and full screen. */
    public void initConfig(ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void setOnScreenClickListenerr(OnScreenClickListener listener) {
        screenListener = listener;
    }

    public ImageView getIvFinish() {
        return ivFinish;
    }

    public TextView getTvCatalog() {
        return tvCatalog;
    }

    public void changeToLandscape() {
        // The context must be an Activity; otherwise the cast throws.
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        changeScreen(true, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void changeToPortrait() {
        Activity activity = (Activity) getContext();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait restores the parent to a 16:9 height for the screen's shorter side.
        changeScreen(false, PolyvScreenUtils.generateHeight16_9(activity));
    }

    private void changeScreen(boolean landscape, int height) {
        this.landscape = landscape;
        tvScreen.setText(landscape ? "退出全屏" : "全屏");
        if (parentLayout != null) {
            // With no parentLayout only the label and listener change; a set parentLayout must
            // already have layout params, as it does once it sits in a layout.
            parentLayout.getLayoutParams().height = height;
            parentLayout.requestLayout();
        }
        if (screenListener != null) {
            screenListener.onScreenListener(landscape);
        }
    }

    /** The video is prepared: the seek bar takes its length and the controls show. */
    public void preparedView() {
        // player must already be set; the seek bar max becomes the duration in ms.
        seekBar.setMax(player.getDuration());
        show();
    }

    public void show() {
        setVisibility(VISIBLE);
        // Removing before running means repeated show calls do not stack several loops.
        removeCallbacks(update);
        update.run();
    }

    public void hide() {
        setVisibility(GONE);
        removeCallbacks(update);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** The screen is closing: the controls stop. */
    public void disable() {
        // Stops the update loop by hiding, so no refresh runs against a closing player.
        hide();
    }

    private void refresh() {
        // Guards the update loop and clicks that run before setMediaPlayer.
        if (player == null) {
            return;
        }
        tvTime.setText(formatTime(player.getCurrentPosition()) + "/" + formatTime(player.getDuration()));
        seekBar.setProgress(player.getCurrentPosition());
        ivPlay.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
