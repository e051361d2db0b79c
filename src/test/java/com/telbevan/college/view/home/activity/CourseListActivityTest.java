/*
 * Checks that the grid in CourseListActivity shows the backend's first marketing item and that a
 * tap opens CourseDetActivity with the fields that screen expects. The item is read from the same
 * list request, so the expected values come from the backend and not from the test.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseListActivityTest {

    /** The 名师解读 grid shows the marketing list; a tap opens the course with its video and detail. */
    @Test
    public void gridOpensTheCourseDetail() {
        TestSupport.startBackend();
        // The list sits two levels down, under data and then data again.
        JsonObject first = TestSupport.post("gaokaoriyu/marketing/lists?page=1&size=20")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
        CourseListActivity activity = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.rv_course_jd.getChildCount() > 0);

        View row = activity.rv_course_jd.getChildAt(0);
        assertEquals(first.get("title").getAsString(), ((TextView) row.findViewById(R.id.tv_home_jd_title)).getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetActivity.class.getName(), next.getComponent().getClassName());
        // The fields map to extras as cover_video to vid, cover_pic to coverimg, detail to detimg
        // and title to vname.
        assertEquals(first.get("cover_video").getAsString(), next.getStringExtra("vid"));
        assertEquals(first.get("cover_pic").getAsString(), next.getStringExtra("coverimg"));
        assertEquals(first.get("detail").getAsString(), next.getStringExtra("detimg"));
        assertEquals(first.get("title").getAsString(), next.getStringExtra("vname"));
    }
}
