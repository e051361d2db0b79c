/*
 * Starts CourseDetActivity with its video id, cover, HTML detail and name as extras, and checks
 * what it shows and starts. The detail must load into the WebView as HTML data. The cover tap must
 * start PlayActivity with the same video id and name. The consult tap must start WebViewActivity
 * for the service page and write a log line on the backend, which is found by searching the
 * backend log from its length before the tap.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telbevan.college.TestSupport;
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
public class CourseDetActivityTest {

    /** The detail shows as HTML; the cover plays the video, and 咨询 opens the service page and logs it. */
    @Test
    public void coverPlaysAndConsultOpensTheServicePage() {
        TestSupport.startBackend();
        CourseDetActivity activity = Robolectric.buildActivity(CourseDetActivity.class, new Intent()
                .putExtra("vid", "3f9a1c2e7b8d4a6f9e0c1d2b3a4f5e6d_3").putExtra("coverimg", "http://img.example/c.jpg")
                .putExtra("detimg", "<p>日语听力怎么练</p>").putExtra("vname", "日语听力")).setup().get();
        // Checked with contains, so the page may wrap the HTML in more markup.
        assertTrue(shadowOf(activity.webview).getLastLoadDataWithBaseURL().data.contains("<p>日语听力怎么练</p>"));

        activity.iv_coverimg.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The "vid" and "vname" extras pass through to the player unchanged.
        assertEquals("3f9a1c2e7b8d4a6f9e0c1d2b3a4f5e6d_3", play.getStringExtra("vid"));
        assertEquals("日语听力", play.getStringExtra("vname"));

        // Only log text written after this length can satisfy the wait below.
        int logged = backendLog().length();
        activity.tv_coursedet_xcx.performClick();
        Intent consult = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), consult.getComponent().getClassName());
        assertEquals("https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1", consult.getStringExtra("path"));
        assertEquals("客服", consult.getStringExtra("title"));
        // The log line must carry action id 437 and the consult target.
        TestSupport.waitUntil(() -> backendLog().indexOf("act_log actid=437 target=课程详情咨询", logged) >= 0);
    }

    private static String backendLog() {
        try {
            return new String(Files.readAllBytes(Paths.get("target/backend.log")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing log file reads as empty, so the wait keeps polling.
            return "";
        }
    }
}
