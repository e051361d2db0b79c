/*
 * Checks the two document tabs of GlGdActivity against the backend. The first tab must list the
 * documents of pid 3131, and a tap on ll_home_gl must list those of pid 3127 and move the
 * underline. A tap on a row must open RealinfoActivity with that document's id. The expected first
 * titles come from the same list request the screen should make.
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
public class GlGdActivityTest {

    /**
     * Returns the first document for a pid; the request throws if the list is empty.
     */
    private static JsonObject firstDocument(String pid) {
        return TestSupport.post("gaokaoriyu/document/lists?pid=" + pid + "&size=20")
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static String firstTitle(GlGdActivity activity) {
        View row = activity.rv_gk_gl.getChildAt(0);
        // A null while no row exists lets the waits below poll without an exception, since equals
        // on null is false.
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_index_title)).getText().toString();
    }

    /** The first tab lists its documents; another tab lists its own; a tap opens the document by id. */
    @Test
    public void tabsListTheirDocumentsAndATapOpensOne() {
        TestSupport.startBackend();
        GlGdActivity activity = Robolectric.buildActivity(GlGdActivity.class).setup().get();
        String policy = firstDocument("3131").get("title").getAsString();
        // Waits for the first title and not just for any row, so a stale or half-loaded list does
        // not pass.
        TestSupport.waitUntil(() -> policy.equals(firstTitle(activity)));

        JsonObject guide = firstDocument("3127");
        activity.ll_home_gl.performClick();
        TestSupport.waitUntil(() -> guide.get("title").getAsString().equals(firstTitle(activity)));
        // The underline views show which tab is selected.
        assertEquals(View.VISIBLE, activity.v_home_gl.getVisibility());
        assertEquals(View.GONE, activity.v_home_jd.getVisibility());

        activity.rv_gk_gl.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RealinfoActivity.class.getName(), next.getComponent().getClassName());
        // The document id is passed as a string extra.
        assertEquals(guide.get("id").getAsString(), next.getStringExtra("id"));
    }
}
