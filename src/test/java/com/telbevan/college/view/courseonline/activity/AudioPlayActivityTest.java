/*
 * Checks the audio screen's labels and seek bar against elapsed looper time. Each test builds the
 * activity, clicks its controls, and advances the main looper with idleFor so playback progress is
 * posted. The assertions show a track 60 seconds long.
 */
package com.telbevan.college.view.courseonline.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.lanretor.video.audio.player.AudioPlayer;

import java.time.Duration;

/** The audio player screen: play, pause, resume and seek over the media player stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayActivityTest {

    @Test
    public void playsPausesResumesAndSeeks() {
        AudioPlayActivity activity = Robolectric.buildActivity(AudioPlayActivity.class).setup().get();
        assertEquals("播放", activity.tv.getText().toString());
        activity.tv.performClick();
        // 30 seconds of looper time; with a 60-second track, that is halfway, so the progress is
        // 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("暂停", activity.tv.getText().toString());
        assertEquals("00:30", activity.tvS.getText().toString());
        assertEquals(50, activity.seekBar.getProgress());
        // Secondary progress at 100 means the whole track is buffered.
        assertEquals(100, activity.seekBar.getSecondaryProgress());

        SeekBar.OnSeekBarChangeListener seek = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
        // 75 % of 60 000 ms is 45 000 ms, the position the seek must reach once the touch stops.
        seek.onProgressChanged(activity.seekBar, 75, true);
        seek.onStopTrackingTouch(activity.seekBar);
        assertEquals(45_000, AudioPlayer.getAudioPlayer().getMediaPlayer().getCurrentPosition());

        activity.tv.performClick();
        assertEquals("再次播放", activity.tv.getText().toString());
        // While paused the position must not move, so 5 more seconds still leave it at 45 000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(45_000, AudioPlayer.getAudioPlayer().getMediaPlayer().getCurrentPosition());
        activity.tv.performClick();
        assertEquals("暂停", activity.tv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Resumed from 45 s, plus 5 s of playback, gives 00:50.
        assertEquals("00:50", activity.tvS.getText().toString());
    }

    /** The end label shows the track's length; the screen's countdown does not write it. */
    @Test
    public void endLabelShowsTheTrackDuration() {
        AudioPlayActivity activity = Robolectric.buildActivity(AudioPlayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Before tv1 is clicked, the end label stays at 00:00 even after 2 seconds.
        assertEquals("00:00", activity.tvE.getText().toString());
        activity.tv1.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After the click and 2.5 s, the end label shows the full 60 s as 01:00.
        assertEquals("01:00", activity.tvE.getText().toString());
        // The player is reached through a static getter, so it is stopped here before the next
        // test.
        AudioPlayer.getAudioPlayer().stop();
    }

    /** A position that comes while the track's length is still 0 (the next stream, not yet prepared) leaves the bar at 0. */
    @Test
    public void positionBeforeTheDurationIsKnown() {
        AudioPlayActivity activity = Robolectric.buildActivity(AudioPlayActivity.class).setup().get();
        // 1000 ms is shown as 00:01, while the bar is expected to stay at 0 because the length is
        // still 0.
        activity.onCurrentPosition(1000);
        activity.tv1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:01", activity.tvS.getText().toString());
        assertEquals(0, activity.seekBar.getProgress());
        AudioPlayer.getAudioPlayer().stop();
    }
}
