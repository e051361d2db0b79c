/*
 * Checks the upgrade list for a real order. The test signs in, creates an order for set 14 on the
 * test backend, and opens the list with the order id as the "content" extra. Once two rows have
 * loaded, the second row's title and price are checked. Its price button must then start
 * ConfirmOrderActivity carrying the upgrade target's course id, the same order id and the
 * "upgrade" tag.
 */
package com.telbevan.college.view.my.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.view.courseonline.activity.ConfirmOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The courses an order can be upgraded to; the price button opens the upgrade's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MyUpgradeCourseListActivityTest {

    @Test
    public void priceOpensTheUpgradeConfirmation() {
        TestSupport.signIn("13700007008");
        // The order has to exist on the server so the list can fetch the courses it can be
        // upgraded to. Its id is read from data.order_id of the reply.
        String order = TestSupport.post("facetf/order/add?set_id=14").getAsJsonObject("data").get("order_id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUpgradeCourseListActivity.class).putExtra("content", order);
        MyUpgradeCourseListActivity activity = Robolectric.buildActivity(MyUpgradeCourseListActivity.class, intent).setup().get();
        // Rows load asynchronously; waiting for exactly two makes getChildAt(1) the second course.
        TestSupport.waitUntil(() -> activity.recyclerView.getChildCount() == 2);
        View row = activity.recyclerView.getChildAt(1);
        assertEquals("高考日语百日冲刺面授班", ((TextView) row.findViewById(R.id.tv_upgrade_title_item)).getText().toString());
        assertEquals("¥ 5800.00", ((TextView) row.findViewById(R.id.tv_upgrade_sum_item)).getText().toString());

        row.findViewById(R.id.bt_upgrade_price_item).performClick();
        Intent confirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // course_id is the target course 12, not the set 14 of the order being upgraded, while
        // order_id keeps the original order.
        assertEquals("12", confirm.getStringExtra("course_id"));
        assertEquals(order, confirm.getStringExtra("order_id"));
        assertEquals("upgrade", confirm.getStringExtra("tag"));
    }
}
