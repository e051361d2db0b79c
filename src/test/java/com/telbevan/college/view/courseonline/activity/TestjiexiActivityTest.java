/*
 * Checks that each year row of the exam analysis screen starts `RealinfoActivity` with that year's
 * title and the path of a bundled asset page. Each listed asset must also exist and start with
 * '<'.
 */
package com.telbevan.college.view.courseonline.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.telbevan.college.view.home.activity.RealinfoActivity;

import java.io.InputStream;

/** The exam analysis rows open their asset pages. */
@RunWith(RobolectricTestRunner.class)
public class TestjiexiActivityTest {

    @Test
    public void eachRowOpensItsAnalysisPage() throws Exception {
        TestjiexiActivity activity = Robolectric.buildActivity(TestjiexiActivity.class).setup().get();
        // Each entry pairs a year with its asset file; entries line up with the views below by
        // index.
        String[][] rows = {{"2018", "2018真题解析.html"}, {"2019", "2019真题解析.html"},
                {"2020", "2020年高考日语试题和答案解析.html"}, {"2021", "2021.html"}};
        android.view.View[] views = {activity.ll_analysis2018, activity.ll_analysis2019, activity.ll_analysis2020, activity.ll_analysis2021};
        for (int i = 0; i < rows.length; i++) {
            views[i].performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(RealinfoActivity.class.getName(), intent.getComponent().getClassName());
            // The title is the year followed by a fixed suffix.
            assertEquals(rows[i][0] + "年高考日语考试真题解析", intent.getStringExtra("title"));
            assertEquals("file:///android_asset/" + rows[i][1], intent.getStringExtra("path"));
            // Opening the asset shows the path names a real bundled file; its first byte '<' means
            // it starts like HTML.
            try (InputStream page = activity.getAssets().open(rows[i][1])) {
                assertEquals('<', page.read());
            }
        }
    }
}
