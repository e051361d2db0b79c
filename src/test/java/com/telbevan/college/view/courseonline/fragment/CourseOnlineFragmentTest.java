/*
 * Runs the course tab, CourseOnlineFragment, against the test backend and checks where each of its
 * lists leads. The first test waits for the tab's child ClassListFragment and for all five of its
 * lists to load. It then taps the first item of each list and checks the started intent's target
 * and extras through opened. Taps that must be logged are checked against the backend's log file,
 * searching only from the length it had before the tap. The second test recreates the activity and
 * counts the tab's child fragments, so a list added again on restore shows up as a second
 * fragment.
 */
package com.telbevan.college.view.courseonline.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.TestSupport;
import com.telbevan.college.view.courseonline.activity.CourseAllTypeActivity;
import com.telbevan.college.view.courseonline.activity.CoursekjpTypeActivity;
import com.telbevan.college.view.courseonline.activity.FreeCourseDetActivity;
import com.telbevan.college.view.courseonline.activity.JapanlistsActivity;
import com.telbevan.college.view.home.activity.LevelTypeActivity;
import com.telbevan.college.view.my.activity.WebViewActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CourseOnlineFragmentTest {
    /**
     * Set by the first test; opened reads the started intents from it, so opened works only after
     * this field is assigned.
     */
    private FragmentActivity activity;

    /** The course tab lists two free and four paid courses, teachers and exam modules; each opens its screen. */
    @Test
    public void eachListOfTheCourseTabOpensItsScreen() throws InterruptedException {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourseOnlineFragment()).commitNow();
        // The child list fragment is added after the tab attaches, so its tag is polled before the
        // fragment is read.
        TestSupport.waitUntil(() -> activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("classListFragment") != null);
        ClassListFragment list = (ClassListFragment) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("classListFragment");
        // The banner's first child holds its pages.
        ViewGroup bannerPages = (ViewGroup) list.banner.getChildAt(0);
        // Each list fills only when its own request returns, so the test waits until every one has
        // at least one row.
        TestSupport.waitUntil(() -> bannerPages.getChildCount() > 0 && list.rv_mf_course.getChildCount() > 0
                && list.rv_course_list.getChildCount() > 0 && list.rv_tetcher.getChildCount() > 0 && list.rv_test_exam.getChildCount() > 0);
        assertEquals(2, list.rv_mf_course.getAdapter().getItemCount());
        assertEquals(4, list.rv_course_list.getAdapter().getItemCount());

        opened(bannerPages.getChildAt(0), LevelTypeActivity.class);
        assertEquals("201", opened(list.rv_mf_course.getChildAt(0), FreeCourseDetActivity.class).getStringExtra("setid"));
        assertEquals("客服", opened(list.rv_course_list.getChildAt(0), WebViewActivity.class).getStringExtra("title"));
        // The log length before the tap is the starting offset for the search below, so an older
        // matching line cannot satisfy the wait.
        int logged = backendLog().length();
        assertEquals("客服", opened(list.rv_tetcher.getChildAt(0), WebViewActivity.class).getStringExtra("title"));
        TestSupport.waitUntil(() -> backendLog().indexOf("act_log actid=439", logged) >= 0);
        Thread.sleep(1000); // the modules take no second tap within a second
        Intent exams = opened(list.rv_test_exam.getChildAt(0), JapanlistsActivity.class);
        // The flags are compared as one whole number, so any further flag set by the screen fails
        // this check.
        assertEquals(6, exams.getFlags());
        assertEquals("2021年高考日语真题", exams.getStringExtra("content"));
        opened(list.tv_mfcourse_next, CourseAllTypeActivity.class);
        opened(list.tv_jpcourse_next, CoursekjpTypeActivity.class);
    }

    /** Recreated (a rotation), the course tab keeps the one list that was brought back and adds none. */
    @Test
    public void recreationKeepsOneList() {
        TestSupport.startBackend();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourseOnlineFragment(), "tab").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and brings it back from saved state; the tab restored
        // under the tag "tab" must then hold exactly one child fragment.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = controller.get().getSupportFragmentManager().findFragmentByTag("tab");
        assertEquals(1, tab.getChildFragmentManager().getFragments().size());
    }

    /**
     * Clicks the view, takes the next started intent from the activity, checks its target class
     * and returns it so the caller can check extras.
     */
    private Intent opened(View view, Class<?> screen) {
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String backendLog() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/backend.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing log file reads as an empty string, so indexOf returns -1 and the wait
            // keeps polling.
            return "";
        }
    }
}
