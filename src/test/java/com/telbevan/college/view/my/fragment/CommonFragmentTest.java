/*
 * Checks CommonFragment in its 问题集锦 mode against the backend. The test fetches the problems array
 * itself and hosts the fragment in a bare FragmentActivity. It then compares the first row's
 * answer text with the first element of that array.
 */
package com.telbevan.college.view.my.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonFragmentTest {

    /** 问题集锦 lists the backend's common questions with their answers. */
    @Test
    public void questionsAreListed() {
        TestSupport.startBackend();
        // The problems are fetched directly, so the expected row count and first answer follow
        // whatever the backend holds rather than fixed values.
        JsonArray problems = TestSupport.post("facetf/user/problems").getAsJsonArray("data");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonFragment fragment = CommonFragment.getInstance("问题集锦", "");
        // commitNow attaches the fragment synchronously, so getView just below is already
        // available.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rv_item);
        TestSupport.waitUntil(() -> list.getChildCount() == problems.size());
        assertEquals(problems.get(0).getAsJsonObject().get("answer").getAsString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_answer)).getText().toString());
    }
}
