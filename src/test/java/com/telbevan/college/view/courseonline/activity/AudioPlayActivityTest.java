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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("暂停", activity.tv.getText().toString());
        assertEquals("00:30", activity.tvS.getText().toString());
        assertEquals(50, activity.seekBar.getProgress());
        assertEquals(100, activity.seekBar.getSecondaryProgress());

        SeekBar.OnSeekBarChangeListener seek = shadowOf(activity.seekBar).getOnSeekBarChangeListener();
        seek.onProgressChanged(activity.seekBar, 75, true);
        seek.onStopTrackingTouch(activity.seekBar);
        assertEquals(45_000, AudioPlayer.getAudioPlayer().getMediaPlayer().getCurrentPosition());

        activity.tv.performClick();
        assertEquals("再次播放", activity.tv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(45_000, AudioPlayer.getAudioPlayer().getMediaPlayer().getCurrentPosition());
        activity.tv.performClick();
        assertEquals("暂停", activity.tv.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("00:50", activity.tvS.getText().toString());
    }
}
