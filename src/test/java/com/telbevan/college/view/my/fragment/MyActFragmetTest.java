/*
 * Walks the 我的活动 screen of CommonActivity for a newly signed-in user. It starts at the empty
 * state, then posts a sign-up straight to the backend and pulls down to refresh, which shows the
 * one activity. That activity's row opens ActiveDetailActivity with its ActDetBean. The
 * empty-state button is checked last and must start HotActiveActivity and finish the host.
 */
package com.telbevan.college.view.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.ActDetBean;
import com.telbevan.college.view.courseonline.activity.CommonActivity;
import com.telbevan.college.view.home.activity.ActiveDetailActivity;
import com.telbevan.college.view.home.activity.HotActiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyActFragmetTest {

    /** 我的活动: with no sign-up the empty state leads to all activities; after one, a pull down lists it. */
    @Test
    public void signUpsAreListed() {
        TestSupport.signIn("13800000901");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class).putExtra("content", "我的活动");
        CommonActivity activity = Robolectric.buildActivity(CommonActivity.class, intent).setup().get();
        // The fragment is found by the tag actFragmet, so the test depends on CommonActivity
        // adding it under that exact tag; a null here fails at the first wait.
        MyActFragmet fragment = (MyActFragmet) activity.getSupportFragmentManager().findFragmentByTag("actFragmet");
        TestSupport.waitUntil(() -> fragment.layoutEmpty.getVisibility() == View.VISIBLE);
        assertEquals("你还没有报名活动哦~", fragment.tvEmpty.getText().toString());

        // The sign-up goes to the backend rather than through the UI, so nothing changes on screen
        // until the drag below makes the list reload.
        TestSupport.post("facetf/activity/signup?activity_id=4");
        TestSupport.drag(fragment.swipe, 300);
        TestSupport.waitUntil(() -> fragment.rvItem.getChildCount() == 1);
        assertEquals(View.GONE, fragment.layoutEmpty.getVisibility());
        TextView title = fragment.rvItem.getChildAt(0).findViewById(R.id.tv_hot_active_title);
        assertEquals("待开始  日本名校留学说明会", title.getText().toString());
        fragment.rvItem.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", ((ActDetBean) detail.getSerializableExtra("data")).getActivity_id());

        // performClick calls the listener regardless of visibility, so the empty-state action can
        // be checked while layoutEmpty is GONE. The detail intent was already taken off the queue
        // above, so the next one is the button's.
        fragment.btnEmpty.performClick();
        assertEquals(HotActiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
