/*
 * Checks the feedback screen against the test backend. The chosen category and typed text are
 * sent, the counter tracks the text length, and a thanks popup appears through the shared
 * PopWindowUtils window. The sent request is checked in the backend's log file. The empty case
 * checks that no new popup replaces the one held before.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.PopWindowUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    /** The text counts up to 1000; it is sent with its category, and the thanks popup shows. */
    @Test
    public void feedbackIsSentWithItsCategory() throws Exception {
        TestSupport.signIn("13700000061");
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // The "other" category goes out as types=4.
        activity.findViewById(R.id.rb_other).performClick();
        // The nanoTime suffix makes the text unique, so the log search matches this run's request
        // only.
        String text = "视频卡顿" + System.nanoTime();
        activity.input.setText(text);
        // The counter shows the text length over 1000: 4 characters plus, say, 13 digits reads
        // 17/1000.
        assertEquals(text.length() + "/1000", activity.tvShowNum.getText().toString());
        activity.findViewById(R.id.btn).performClick();
        TestSupport.waitUntil(() -> PopWindowUtils.getPopWindow() != null && PopWindowUtils.getPopWindow().isShowing());
        // The input is cleared after a successful send.
        assertEquals("", activity.input.getText().toString());
        // The backend logs each feedback to target/backend.log with its types and conts.
        assertTrue(new String(Files.readAllBytes(Paths.get("target/backend.log")), StandardCharsets.UTF_8).contains("types=4 conts=" + text));
    }

    /** Empty feedback is not sent. */
    @Test
    public void emptyFeedbackShowsItsMessage() {
        SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
        // The popup held before the click, possibly null, is the reference for "no new popup".
        PopupWindow before = PopWindowUtils.getPopWindow();
        // Two spaces count as empty, so blank text is refused as well.
        activity.input.setText("  ");
        activity.findViewById(R.id.btn).performClick();
        assertEquals("请输入你的反馈", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        // The same window, or still none, means no thanks popup was made.
        assertSame(before, PopWindowUtils.getPopWindow());
    }
}
