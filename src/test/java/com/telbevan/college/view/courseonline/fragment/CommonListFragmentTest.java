/*
 * Hosts `CommonListFragment` in a bare FragmentActivity and works its pull-to-refresh layout with
 * drags. The "title" argument picks what the list shows. 名师风采 loads teachers from the backend,
 * while 课程列表 needs no backend. In the swipe layout the first child is the refresh header and the
 * third the load-more footer. Each is visible only while its load runs.
 */
package com.telbevan.college.view.courseonline.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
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
public class CommonListFragmentTest {

    /** 名师风采 lists the backend's teachers; a pull down reloads the first page, a pull up asks for the next. */
    @Test
    public void teachersRefreshAndLoadMore() {
        TestSupport.startBackend();
        // Page 1 from the backend is the expected content of the list.
        JsonArray teachers = TestSupport.post("facetf/teacher/lists?page=1").getAsJsonArray("data");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonListFragment fragment = new CommonListFragment();
        Bundle args = new Bundle();
        args.putString("title", "名师风采");
        fragment.setArguments(args);
        // `commitNow` attaches the fragment at once, so its views exist on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.rvItem;
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        assertEquals(teachers.size(), list.getAdapter().getItemCount());
        assertEquals(teachers.get(0).getAsJsonObject().get("teacher_name").getAsString(),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_item_teacher_name)).getText().toString());

        View header = fragment.swipe.getChildAt(0);
        // A pull down of 300 starts a reload; the header shows while it runs and hides once it
        // ends.
        TestSupport.drag(fragment.swipe, 300);
        assertEquals(View.VISIBLE, header.getVisibility());
        TestSupport.waitUntil(() -> header.getVisibility() == View.GONE);
        // A reload replaces page 1 and does not append, so the count stays the same.
        assertEquals(teachers.size(), list.getAdapter().getItemCount());

        View footer = fragment.swipe.getChildAt(2);
        // Scrolled to the end first, since load-more is only offered at the bottom.
        list.scrollBy(0, 10_000);
        TestSupport.drag(fragment.swipe, -300);
        assertEquals(View.VISIBLE, footer.getVisibility());
        TestSupport.waitUntil(() -> footer.getVisibility() == View.GONE);
        // The next page adds no rows to the list.
        assertEquals(teachers.size(), list.getAdapter().getItemCount());
        TestSupport.drag(fragment.swipe, -300);
        // After a load-more that brought nothing, a further pull up does not show the footer.
        assertEquals(View.GONE, footer.getVisibility());
    }

    /** 课程列表 is built once: a pull down or up ends at once and keeps the list where it is, with its one divider. */
    @Test
    public void placeholderListKeepsItsPlaceOnReload() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommonListFragment fragment = new CommonListFragment();
        Bundle args = new Bundle();
        args.putString("title", "课程列表");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.rvItem;
        // The list is built without the backend; idling lets its setup finish before dragging.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.drag(fragment.swipe, 300);
        assertEquals(View.GONE, fragment.swipe.getChildAt(0).getVisibility());
        list.scrollBy(0, 10_000);
        // Recorded at the end of the list, so the offset must be unchanged after the pull up.
        int offset = list.computeVerticalScrollOffset();
        TestSupport.drag(fragment.swipe, -300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.swipe.getChildAt(2).getVisibility());
        assertEquals(offset, list.computeVerticalScrollOffset());
        // Reloading must not add a second divider.
        assertEquals(1, list.getItemDecorationCount());
    }
}
