/*
 * Drives the teacher-info screen: the test signs a user in, launches the activity with teacher
 * extras and reads the bound text views. It then clicks the sign-up button, waits for the alert
 * dialog, and checks the backend log for the lead line. Last, it clicks the consulting area and
 * inspects the started web-view intent. The lead check depends on the log file that log reads, so
 * the backend must have written the request there before the assertion.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telbevan.college.TestSupport;
import com.telbevan.college.view.my.activity.WebViewActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TecherInfoActivityTest {

    /** The teacher of the extras shows; 立即报名 sends the lead and tells so, 咨询 opens the service page. */
    @Test
    public void showsTheTeacherSignsUpAndConsults() {
        // Signing in first matters: the expected log line repeats this mobile number, and its
        // names field ends in the same last four digits.
        TestSupport.signIn("13800000951");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TecherInfoActivity.class)
                .putExtra("teachername", "李晓雯").putExtra("teacher_tags", "语法精讲 提分快").putExtra("feature", "幽默风趣")
                .putExtra("introduction", "高考日语教研组长").putExtra("send_world", "<p>日语不难，难的是坚持。</p>");
        TecherInfoActivity activity = Robolectric.buildActivity(TecherInfoActivity.class, intent).setup().get();
        assertEquals("李晓雯", activity.tv_techer_name.getText().toString());
        assertEquals("语法精讲 提分快", activity.tv_teacher_tags.getText().toString());
        assertEquals("高考日语教研组长", activity.tv_introduction.getText().toString());
        // send_world arrives as HTML with a paragraph tag, and the view holds only its text; trim
        // allows for whitespace around it.
        assertEquals("日语不难，难的是坚持。", activity.tv_send_world.getText().toString().trim());

        activity.bt_course_promptly_sign.performClick();
        // The sign-up reply arrives after the click returns, so the test polls for the dialog
        // rather than asserting at once.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("报名成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The log is read only after the dialog exists, by which time the lead request has reached
        // the backend.
        assertTrue(log().contains("insclue mobile=13800000951 names=学员0951 descs=免费试听 sourcefid=448"));

        activity.ll_consulting.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", web.getStringExtra("path"));
    }

    /**
     * Reads the whole log as UTF-8 on every call; an unreadable file fails the test with an
     * AssertionError, unlike HomePageFragmentTest.backendLog, which returns an empty string.
     */
    private static String log() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/backend.log")), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
