/*
 * Checks HotActiveActivity's grid of activities against the backend fixture, which the start
 * helper expects to hold four. The choose helper opens a filter popup from a tag and clicks a
 * position in its list. The waits then check the row counts and titles that each filter should
 * leave. The second test pulls down and pulls up on the swipe layout, then opens the first
 * activity's detail.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.utils.PopWindowUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HotActiveActivityTest {

    private HotActiveActivity start() {
        TestSupport.startBackend();
        HotActiveActivity activity = Robolectric.buildActivity(HotActiveActivity.class).setup().get();
        // The full list is four rows; the filter checks compare against this count.
        TestSupport.waitUntil(() -> activity.rvItem.getChildCount() == 4);
        return activity;
    }

    private void choose(View tag, int position) {
        tag.performClick();
        // The popup is the one just opened by the tag tap, read through PopWindowUtils.
        ListView list = PopWindowUtils.getPopWindow().getContentView().findViewById(R.id.lv_screen);
        // Clicks with no item view and the position as the id.
        list.performItemClick(null, position, position);
    }

    private String title(HotActiveActivity activity, int row) {
        return ((TextView) activity.rvItem.getChildAt(row).findViewById(R.id.tv_hot_active_title)).getText().toString();
    }

    /** The status popup filters the grid; a type with sub-types shows them as tabs, and a tab filters by it. */
    @Test
    public void filtersAndTabs() {
        HotActiveActivity activity = start();
        // The status at position 3 leaves one row, and the tag shows the chosen status.
        choose(activity.tvTagThree, 3);
        TestSupport.waitUntil(() -> activity.rvItem.getChildCount() == 1);
        assertEquals("已结束", activity.tvTagThree.getText().toString());
        assertEquals("已结束  真题听力精讲公开课", title(activity, 0));

        // Position 0 brings back all four rows.
        choose(activity.tvTagThree, 0);
        TestSupport.waitUntil(() -> activity.rvItem.getChildCount() == 4);
        // The type at position 1 has sub-types, so the tab layout shows; the tap on its strip's
        // second tab must leave two rows.
        choose(activity.tvTagOne, 1);
        TestSupport.waitUntil(() -> activity.rvItem.getChildCount() == 1);
        assertEquals(View.VISIBLE, activity.mHotTablayout.getVisibility());
        assertEquals("待开始  五十音趣味入门公开课", title(activity, 0));
        ((ViewGroup) activity.mHotTablayout.getChildAt(0)).getChildAt(1).performClick();
        TestSupport.waitUntil(() -> activity.rvItem.getChildCount() == 2);
        assertEquals("进行中  高考日语作文提分直播", title(activity, 0));
    }

    /** A pull down reloads the grid, a pull up finds no next page; a tap opens the activity's detail. */
    @Test
    public void refreshLoadMoreAndDetail() {
        HotActiveActivity activity = start();
        // Pulling down 300 pixels starts a refresh; the header is the swipe layout's first child
        // and is hidden when the refresh ends.
        TestSupport.drag(activity.swipe, 300);
        TestSupport.waitUntil(() -> activity.swipe.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(4, activity.rvItem.getAdapter().getItemCount());
        // Scrolling to the end first lets the pull up start loading more; the footer is the third
        // child.
        activity.rvItem.scrollBy(0, 10_000);
        TestSupport.drag(activity.swipe, -300);
        TestSupport.waitUntil(() -> activity.swipe.getChildAt(2).getVisibility() == View.GONE);
        // The count stays at four, so no next page was added.
        assertEquals(4, activity.rvItem.getAdapter().getItemCount());

        activity.rvItem.scrollToPosition(0);
        // Lets the scroll back and the layout finish, so child 0 is the first activity.
        TestSupport.settle();
        activity.rvItem.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("五十音趣味入门公开课", ((ActDetBean) detail.getSerializableExtra("data")).getActivity_name());
    }
}
