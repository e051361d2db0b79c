/*
 * Exercises the level-test screen. begin opens the activity, waits for the dialog shown during
 * setup to close, presses start and drains the main looper so the question pages exist; result
 * waits for the result dialog and returns its message. The first test answers all 25 pages with
 * each page's first option, and the second lets the 30-minute timer run out on virtual time. The
 * third covers the course link, the sign-in redirect, and the restart and confirm-on-back popups,
 * both of which use the shared popup of PopWindowUtils.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.utils.PopWindowUtils;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.telbevan.college.view.loging.activity.LogingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    /**
     * Requires that the activity shows a dialog during setup, since the wait reads the latest
     * dialog's state.
     */
    private static TestActivity begin() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.btnBegin.performClick();
        // Idling runs the work the start click queued on the main looper, so the pages and the
        // title are in place before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String result() {
        // Polls for the message view rather than for any dialog, because until the result dialog
        // appears the latest dialog is still the one from begin.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString();
    }

    /** Each page's answer is kept, and 提交 on the last page sends them all: 10 of 25 right is N5-N4. */
    @Test
    public void answersOfAllPagesGiveTheLevel() {
        TestSupport.signIn("13800000961");
        TestActivity activity = begin();
        assertEquals("1/25.「おはようございます」的意思是？", activity.tvTestTitle.getText().toString());
        // Pressing the button before an option is chosen leaves the pager on page 0: an unanswered
        // page does not advance.
        activity.btn.performClick();
        assertEquals(0, activity.vpTest.getCurrentItem());
        for (int i = 0; i < 25; i++) {
            // Each page's options live in that page fragment's own view; child 0 is its first
            // option, so the level reached depends on how many first options are right.
            LinearLayout options = activity.fragmentLists.get(i).getView().findViewById(R.id.all_vp_teacher);
            options.getChildAt(0).performClick();
            // Once an option is chosen the label reads 下一步 on pages 0 to 23 and 提交 only on the
            // last (i == 24); idling after the click lets the pager move before the next page is
            // read.
            assertEquals(i == 24 ? "提交" : "下一步", activity.btn.getText().toString());
            activity.btn.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(result().startsWith("N5-N4级水平"));
    }

    /** When the 30 minutes run out, the test is sent as it stands, unanswered too. */
    @Test
    public void timeRunningOutSendsTheTest() {
        TestSupport.signIn("13800000962");
        TestActivity activity = begin();
        // idleFor advances the looper's virtual clock by the full 30 minutes, so the countdown
        // reaches 00:00 without real waiting and the timer submits with nothing answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("00:00", activity.tvTestTime.getText().toString());
        assertTrue(result().startsWith("入门水平"));
    }

    /** The re-test icon restarts the screen, back asks before leaving; 全部课程 and the sign-in come first. */
    @Test
    public void popupsCoursesAndSignIn() {
        TestSupport.signOut();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Signed out, the course link still opens CommonActivity, but start sends the user to the
        // login screen and finishes this one.
        activity.allSelectClass.performClick();
        Intent courses = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals("全部课程", courses.getStringExtra("content"));
        activity.btnBegin.performClick();
        assertEquals(LogingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        TestSupport.signIn("13800000963");
        activity = begin();
        // The right icon opens the shared popup; its submit button restarts by starting a fresh
        // TestActivity and finishing this one, so the next step needs a new activity from begin.
        activity.getIvRight().performClick();
        View popup = PopWindowUtils.getPopWindow().getContentView();
        popup.findViewById(R.id.btn_sumbit).performClick();
        assertEquals(TestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = begin();
        activity.getIvBack().performClick();
        popup = PopWindowUtils.getPopWindow().getContentView();
        // Back uses the same popup with a confirmation message, and confirming finishes the
        // activity.
        assertEquals("您正在进行水平测试,确定要退出吗?", ((TextView) popup.findViewById(R.id.tv_pop_content)).getText().toString());
        popup.findViewById(R.id.btn_sumbit).performClick();
        assertTrue(activity.isFinishing());
    }
}
