/*
 * Checks PlayActivity's player: start() passes vid, vname, classid and lessid, and the tests then
 * watch playback to the end, touch gestures on viewLayoutParent, and the error for an unknown vid.
 * drag() sends a down, three moves and an up, all with one timestamp, so the gesture handler sees
 * the distance but no elapsed time. The video here is one minute long, which both the time label
 * and the 61-second idle rely on.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    /** As CourseDetActivity and FreeCourseDetActivity start it: classid and lessid as ints. */
    private PlayActivity start() {
        return Robolectric.buildActivity(PlayActivity.class, new Intent()
                .putExtra("vid", "39e5fe689dddc85d46e61799ce98d9c4_3").putExtra("classid", 0)
                .putExtra("lessid", 0).putExtra("vname", "高考日语入门")).setup().get();
    }

    /** A drag in three moves of the player from (x0, y0) to (x1, y1), then the finger is lifted. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 3; i++) {
            // Each move goes a further third of the way; for example from y 120 to 30 the moves
            // land at 90, 60 and 30.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 3, y0 + (y1 - y0) * i / 3, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The video plays under its title and length, and the screen closes when it has played. */
    @Test
    public void playsTheVideoAndClosesAtItsEnd() {
        PlayActivity activity = start();
        assertEquals("高考日语入门", activity.tv_video_title.getText().toString());
        assertEquals("01:00", activity.tv_video_time.getText().toString());
        assertTrue(activity.videoView.isPlaying());

        // Advancing the main looper 61 seconds, one past the 01:00 length, lets the video reach
        // its end and finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(activity.isFinishing());
    }

    /** Drags up on the left raise the brightness, on the right the volume; a swipe seeks. */
    @Test
    public void gesturesChangeBrightnessVolumeAndProgress() {
        PlayActivity activity = start();
        View player = activity.viewLayoutParent;
        // The width is read from the laid-out player, so 0.2 and 0.8 of it fall in its left and
        // right halves.
        int width = player.getWidth();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        int brightness = activity.videoView.getBrightness(activity);

        // Both vertical drags go 90 px upward, from y 120 to 30; the left one is checked against
        // brightness and the right one against the music stream volume, each compared with its
        // value from before.
        drag(player, width * 0.2f, 120, width * 0.2f, 30);
        assertTrue(activity.videoView.getBrightness(activity) > brightness);
        drag(player, width * 0.8f, 120, width * 0.8f, 30);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > volume);

        // A horizontal drag across 0.6 of the width at y 60 must move the position to at least 20
        // s of the 60 s video and leave the progress view hidden once the finger is up.
        drag(player, width * 0.2f, 60, width * 0.8f, 60);
        assertTrue(activity.videoView.getCurrentPosition() >= 20_000);
        assertFalse(activity.progressView.isShown());
    }

    /** A vid that is no video's shows the player's error instead of playing. */
    @Test
    public void aBadVidShowsTheError() {
        // Without classid and lessid, the unknown vid must raise an AlertDialog with the player's
        // message and error code 1 rather than play.
        PlayActivity activity = Robolectric.buildActivity(PlayActivity.class, new Intent()
                .putExtra("vid", "no-such-video").putExtra("vname", "高考日语入门")).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("视频id不正确，无法播放(error code 1)", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.videoView.isPlaying());
    }
}
