/*
 * Opens MuserCardCourseActivity for card 9004 and checks its course list in rv_muser_card_item
 * inside the swipe layout. The card has a single course, so a pull-down refresh and a pull-up page
 * load both leave the item count at one. The swipe's child 0 is read as the refresh header and
 * child 2 as the load footer; each must show during its drag and hide when the load ends.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The courses a card applies to, refreshed and paged. */
@RunWith(RobolectricTestRunner.class)
public class MuserCardCourseActivityTest {

    @Test
    public void theCardsCoursesRefreshAndPage() {
        TestSupport.startBackend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MuserCardCourseActivity.class).putExtra("card_id", "9004");
        MuserCardCourseActivity activity = Robolectric.buildActivity(MuserCardCourseActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.rv_muser_card_item.getChildCount() > 0);
        assertEquals(1, activity.rv_muser_card_item.getAdapter().getItemCount());
        assertEquals("高考日语百日冲刺面授班", ((TextView) activity.rv_muser_card_item.getChildAt(0)
                .findViewById(R.id.tv_title_item)).getText().toString());

        // A 300 px drag down must show child 0 at once, hide it once the refresh ends, and leave
        // the count at one.
        View header = activity.swipe.getChildAt(0);
        TestSupport.drag(activity.swipe, 300);
        assertEquals(View.VISIBLE, header.getVisibility());
        TestSupport.waitUntil(() -> header.getVisibility() == View.GONE);
        assertEquals(1, activity.rv_muser_card_item.getAdapter().getItemCount());

        // The first 300 px drag up shows child 2 while the page loads; the second drag up leaves
        // it hidden.
        View footer = activity.swipe.getChildAt(2);
        TestSupport.drag(activity.swipe, -300);
        assertEquals(View.VISIBLE, footer.getVisibility());
        TestSupport.waitUntil(() -> footer.getVisibility() == View.GONE);
        assertEquals(1, activity.rv_muser_card_item.getAdapter().getItemCount());
        TestSupport.drag(activity.swipe, -300);
        assertEquals(View.GONE, footer.getVisibility());
    }
}
