/*
 * Tests the home page fragment against the backend. Each test attaches HomePageFragment to a fresh
 * FragmentActivity kept in a field, because opened reads the next started intent from that
 * activity. The first test waits for the banner and two lists to fill, compares each opened
 * screen's extras with the first item of the matching backend response, and checks that the ad tap
 * is logged. The second shows that a tab tap is ignored until the index lists have loaded.
 * LiuxueFragmentTest also uses backendLog.
 */
package com.telbevan.college.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.home.activity.CourseDetActivity;
import com.telbevan.college.view.home.activity.CourseListActivity;
import com.telbevan.college.view.home.activity.GlGdActivity;
import com.telbevan.college.view.home.activity.OpenClassDetActivity;
import com.telbevan.college.view.home.activity.RealinfoActivity;
import com.telbevan.college.view.my.activity.WebViewActivity;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {
    /**
     * Each test must assign this before calling opened, which reads started intents from it.
     */
    private FragmentActivity activity;

    /** The server's ad, index lists and 名师解读 open their screens; the fixed cards, "more" and picture links theirs. */
    @Test
    public void eachPartOfTheHomePageOpensItsScreen() throws InterruptedException {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment home = new HomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The banner's first child holds its pages, and pages appear only after the ad list loads.
        ViewGroup bannerPages = (ViewGroup) home.banner.getChildAt(0);
        TestSupport.waitUntil(() -> bannerPages.getChildCount() > 0 && home.rv_gk_gl.getChildCount() > 0
                && home.rv_home_jd_course.getChildCount() > 0);

        // Remembering the log length before the tap limits the search below to lines written after
        // it, so an earlier act_log entry cannot satisfy the wait.
        int logged = backendLog().length();
        // The test fetches the same ad list the fragment loaded and expects the first ad's link as
        // the web page path.
        JsonObject ad = TestSupport.post("gaokaoriyu/index/ads_list?sign=gaokao_index").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(ad.get("link_url").getAsString(), opened(bannerPages.getChildAt(0), WebViewActivity.class).getStringExtra("path"));
        TestSupport.waitUntil(() -> backendLog().indexOf("act_log actid=435", logged) >= 0);

        // The index lists nest: data[0].data[0] is the first document of the first group, and its
        // id goes to RealinfoActivity.
        JsonObject doc = TestSupport.post("gaokaoriyu/document/index_lists").getAsJsonArray("data").get(0).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(doc.get("id").getAsString(), opened(home.rv_gk_gl.getChildAt(0), RealinfoActivity.class).getStringExtra("id"));
        JsonObject video = TestSupport.post("gaokaoriyu/marketing/lists?page=1&size=20").getAsJsonObject("data")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals(video.get("cover_video").getAsString(), opened(home.rv_home_jd_course.getChildAt(0), CourseDetActivity.class).getStringExtra("vid"));

        Thread.sleep(1000); // the cards take no second tap within a second
        // Opening the video card must pass coursetype "1".
        assertEquals("1", opened(home.rv_video.getChildAt(0), OpenClassDetActivity.class).getStringExtra("coursetype"));
        opened(home.tv_gl_gd, GlGdActivity.class);
        opened(home.tv_msjd_next, CourseListActivity.class);
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", opened(home.iv_home_jh1, WebViewActivity.class).getStringExtra("path"));
        assertEquals("https://www.school.example/index.php/qtapp/guide.html", opened(home.iv_home_jh2, WebViewActivity.class).getStringExtra("path"));
    }

    /** A knowledge tab tapped before the index lists arrive does nothing; once they are in, the tabs switch. */
    @Test
    public void tabsWaitForTheIndexLists() {
        TestSupport.startBackend();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageFragment home = new HomePageFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // Before the lists arrive the tap is ignored, so the other tab's indicator stays visible.
        home.ll_home_gl.performClick();
        assertEquals(View.VISIBLE, home.v_home_jd.getVisibility());
        TestSupport.waitUntil(() -> home.rv_gk_gl.getChildCount() > 0);
        home.ll_home_gl.performClick();
        assertEquals(View.VISIBLE, home.v_home_gl.getVisibility());
    }

    /**
     * Clicks the view, takes the next started intent from the hosting activity, asserts its target
     * class and returns the intent for checks on extras; a click that starts nothing leaves a null
     * intent, and the test fails there.
     */
    private Intent opened(View view, Class<?> screen) {
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns an empty string when the file cannot be read, so callers that poll keep waiting
     * instead of failing on the first read.
     */
    static String backendLog() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/backend.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
