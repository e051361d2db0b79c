/*
 * Checks the course screens against the test backend: the free and paid course lists, and a
 * course's detail with its lessons and introduction. Every test reads started activities from the
 * application's queue, so starts from adapters or fragments are seen too. Each read removes the
 * intent it returns, so a null later means nothing new was started. One test swaps in a WebView
 * shadow to record the WebView debugging switch, and one reads the backend's log file to see an
 * action report.
 */
package com.telbevan.college.view.courseonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.home.activity.PlayActivity;
import com.telbevan.college.view.my.activity.WebViewActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The course lists and a course's detail with its lessons. */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Reads from the application rather than one activity, so activities started from any context
     * are caught.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The lists fill from the backend after setup, so this waits for the first row to be laid out
     * before returning it.
     */
    private static View firstRow(RecyclerView list) {
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void freeCoursesOpenTheirDetail() {
        CourseAllTypeActivity activity = Robolectric.buildActivity(CourseAllTypeActivity.class).setup().get();
        firstRow(activity.rv_course_list).performClick();
        // Five free courses come from the backend; the count is read after the wait in `firstRow`,
        // once the list has loaded.
        assertEquals(5, activity.rv_course_list.getAdapter().getItemCount());
        Intent intent = next();
        assertEquals(FreeCourseDetActivity.class.getName(), intent.getComponent().getClassName());
        // The first free course opens its detail by set id.
        assertEquals("201", intent.getStringExtra("setid"));
    }

    @Test
    public void paidCoursesOpenTheConsultPage() {
        CoursekjpTypeActivity activity = Robolectric.buildActivity(CoursekjpTypeActivity.class).setup().get();
        firstRow(activity.rv_course_list).performClick();
        // Paid courses open a consult web page instead of a detail page; the first row shows the
        // first paid course's title.
        assertEquals("高考日语零基础全程班", ((android.widget.TextView) activity.rv_course_list.getChildAt(0)
                .findViewById(R.id.tv_tj_title)).getText().toString());
        Intent intent = next();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", intent.getStringExtra("path"));
    }

    @Test
    public void detailPlaysFreeLessonsHintsPaidOnesTogglesTheIntroAndConsults() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FreeCourseDetActivity.class).putExtra("setid", "301");
        FreeCourseDetActivity activity = Robolectric.buildActivity(FreeCourseDetActivity.class, start).setup().get();
        // The lesson list sits inside the first row of the detail list, so it is found only after
        // that row exists.
        RecyclerView lessons = firstRow(activity.rv_freedet_list).findViewById(R.id.rv_lesson_list);
        assertEquals("零基础全程班", activity.tv_freedet_title.getText().toString());
        firstRow(lessons).performClick();
        Intent play = next();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The first lesson is free and plays at once, with its name passed to the player.
        assertEquals("课程导学", play.getStringExtra("vname"));

        lessons.getChildAt(1).performClick();
        // The second lesson is paid: it starts nothing and shows the hint view instead.
        assertNull(next());
        assertEquals(View.VISIBLE, activity.iv_freedet_xcx.getVisibility());

        // `tv_type_set` toggles between the introduction and the lesson list; pressed once it
        // shows the introduction, pressed again it shows the lessons.
        activity.tv_type_set.performClick();
        assertEquals(View.VISIBLE, activity.nest_group.getVisibility());
        // The introduction is loaded into the WebView as HTML data, so its text is checked in the
        // last loaded data.
        assertTrue(shadowOf(activity.webview).getLastLoadDataWithBaseURL().data.contains("从五十音到真题"));
        assertEquals(View.GONE, activity.rv_freedet_list.getVisibility());
        activity.tv_type_set.performClick();
        assertEquals(View.VISIBLE, activity.rv_freedet_list.getVisibility());

        activity.tv_freedet_xcx.performClick();
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());
        // The consult tap reports an action to the backend; the log line may be written after the
        // click returns, so this waits for it.
        TestSupport.waitUntil(() -> log().contains("act_log actid=437 target=课程详情咨询"));
    }

    /** The app is not debuggable here, as in a release build: the detail's introduction leaves WebView debugging off. */
    @Test
    @Config(shadows = DebuggingShadow.class)
    public void detailKeepsWebViewDebuggingOffInAReleaseBuild() {
        // Reset first, since the field is static; null then means the switch was never called,
        // which `Boolean.FALSE` below tells apart.
        DebuggingShadow.enabled = null;
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FreeCourseDetActivity.class).putExtra("setid", "301");
        FreeCourseDetActivity activity = Robolectric.buildActivity(FreeCourseDetActivity.class, start).setup().get();
        // The test takes the introduction load as the point by which the switch must have been
        // set.
        TestSupport.waitUntil(() -> shadowOf(activity.webview).getLastLoadDataWithBaseURL() != null);
        assertEquals(Boolean.FALSE, DebuggingShadow.enabled);
    }

    @Implements(WebView.class)
    public static class DebuggingShadow extends ShadowWebView {
        static Boolean enabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean on) {
            enabled = on;
        }
    }

    /**
     * Reads the backend's log from `target/backend.log` relative to the working directory; a read
     * failure becomes an `AssertionError` so lambdas can call it.
     */
    private static String log() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/backend.log")), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
