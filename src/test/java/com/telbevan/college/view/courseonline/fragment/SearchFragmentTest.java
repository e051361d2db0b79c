/*
 * Opens the search page of CommonActivity against the test backend and checks SearchFragment. An
 * empty word gives only a toast and leaves the hot tag list showing. The hot tag test fetches the
 * tags and the course results straight from the backend, then taps a tag and compares the
 * fragment's lists with those responses. It then pulls to refresh and checks the count is
 * unchanged.
 */
package com.telbevan.college.view.courseonline.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.courseonline.activity.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private SearchFragment start() {
        // The backend must be running before the activity starts, since the hot tag list loads
        // from it.
        TestSupport.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("content", "搜索界面");
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // The search page hides the shared top bar.
        assertEquals(View.GONE, activity.getAllTopBar().getVisibility());
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("searchFragment");
    }

    /** An empty word only shows its message. */
    @Test
    public void emptyWordShowsItsMessage() {
        SearchFragment fragment = start();
        fragment.tvSearchRight.performClick();
        assertEquals("请输入搜索内容！", ShadowToast.getTextOfLatestToast());
        // The hot tag list stays visible because no search was made.
        assertEquals(View.VISIBLE, fragment.rv.getVisibility());
    }

    /** The hot tags come from the server; a tap searches the courses for it; a pull down searches again. */
    @Test
    public void hotTagSearchesTheCourses() {
        // Fetched directly so the test knows how many tag rows to wait for.
        JsonArray tags = TestSupport.post("facetf/selcenter/hottags").getAsJsonArray("data");
        SearchFragment fragment = start();
        TestSupport.waitUntil(() -> fragment.rv.getChildCount() == tags.size());
        String tag = tags.get(0).getAsString();
        // The same query the fragment should send for the first tag, page 1, gives the expected
        // results.
        JsonArray courses = TestSupport.post("facetf/selcenter/setcourse?keyword=" + tag + "&page=1").getAsJsonArray("data");

        fragment.rv.getChildAt(0).performClick();
        assertEquals(tag, fragment.etSearch.getText().toString());
        TestSupport.waitUntil(() -> fragment.rvItemSwipe.getChildCount() == courses.size());
        // Once results arrive, the hot tag list is hidden.
        assertEquals(View.GONE, fragment.rv.getVisibility());
        assertEquals(courses.get(0).getAsJsonObject().get("course_title").getAsString(),
                ((TextView) fragment.rvItemSwipe.getChildAt(0).findViewById(R.id.tv_title_item)).getText().toString());

        TestSupport.drag(fragment.swipe, 300);
        // The swipe layout's first child is its header, which is hidden when the refresh ends; an
        // unchanged item count then shows the refresh replaced the results rather than adding to
        // them.
        TestSupport.waitUntil(() -> fragment.swipe.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(courses.size(), fragment.rvItemSwipe.getAdapter().getItemCount());
    }
}
