/*
 * Tests the study-abroad fragment against the backend. The school carousel loads each school's
 * detail content into the web view, the ad banner opens its link, and the kf button opens the web
 * page and logs an action. content asks the backend for the same school entry and its detail,
 * which gives the HTML the web view should hold.
 */
package com.telbevan.college.view.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.my.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiuxueFragmentTest {

    /** The first school's page shows, swiping shows the next one's; the ad and kf button open their pages. */
    @Test
    public void schoolsCarouselLoadsEachSchoolsPageAndTheButtonsOpenTheirPages() {
        TestSupport.startBackend();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiuxueFragment liuxue = new LiuxueFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, liuxue).commitNow();
        JsonArray schools = TestSupport.post("gaokaoriyu/document/japan_school").getAsJsonArray("data");
        ViewGroup adPages = (ViewGroup) liuxue.banner.getChildAt(0);
        // Both the school detail and the ad list arrive after attachment, so the test waits until
        // the web view has been loaded and the ad pages exist.
        TestSupport.waitUntil(() -> shadowOf(liuxue.webView).getLastLoadDataWithBaseURL() != null && adPages.getChildCount() > 0);
        // The shadow keeps the last loadDataWithBaseURL call, so comparing its data with the first
        // school's content shows which school is on display.
        assertEquals(content(schools, 0), shadowOf(liuxue.webView).getLastLoadDataWithBaseURL().data);

        ((ViewPager) liuxue.xbanner.getChildAt(0)).setCurrentItem(1);
        // Moving the school pager to item 1 loads the second school's detail; polling waits until
        // the web view's data matches it.
        TestSupport.waitUntil(() -> content(schools, 1).equals(shadowOf(liuxue.webView).getLastLoadDataWithBaseURL().data));

        adPages.getChildAt(0).performClick();
        String ad = TestSupport.post("gaokaoriyu/index/ads_list?sign=gaokao_school").getAsJsonArray("data")
                .get(0).getAsJsonObject().get("link_url").getAsString();
        assertEquals(ad, shadowOf(activity).getNextStartedActivity().getStringExtra("path"));

        // Same log-offset approach as the home page test: only lines written after this point
        // count.
        int logged = HomePageFragmentTest.backendLog().length();
        liuxue.tv_liuxue_kf.performClick();
        Intent kf = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), kf.getComponent().getClassName());
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", kf.getStringExtra("path"));
        TestSupport.waitUntil(() -> HomePageFragmentTest.backendLog().indexOf("act_log actid=441", logged) >= 0);
    }

    /**
     * Makes two backend calls: the list gives the id at index, and the detail for that id gives
     * the content string.
     */
    private static String content(JsonArray schools, int index) {
        String id = schools.get(index).getAsJsonObject().get("id").getAsString();
        return TestSupport.post("gaokaoriyu/document/det?id=" + id).getAsJsonObject("data").get("content").getAsString();
    }
}
