/*
 * Makes orders on the backend for a new user and hosts MyOrderPayFragment by title. orders()
 * places an unpaid order for set 12 with card 9001 and a paid one for set 14, which it marks paid
 * through _backend/paid. firstRow() adds the fragment and returns its only row. Each test signs in
 * a different mobile so earlier orders never add rows, since firstRow insists on exactly one.
 */
package com.telbevan.college.view.my.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.view.courseonline.activity.OrderPayActivity;
import com.telbevan.college.view.my.activity.MyUpgradeCourseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** My orders: 待完成 lists the unpaid ones with their countdown and coupon, any other title the paid ones. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderPayFragmentTest {

    /** A new user with an unpaid order (set 12, 200 off) and a paid one (set 14); returns their ids. */
    private static String[] orders(String mobile) {
        TestSupport.signIn(mobile);
        // card_id 9001 attaches the coupon that shows as -¥200.00 on the unpaid row; the id is
        // read from data.order_id of the reply.
        String unpaid = TestSupport.post("facetf/order/add?set_id=12&card_id=9001").getAsJsonObject("data").get("order_id").getAsString();
        String paid = TestSupport.post("facetf/order/add?set_id=14").getAsJsonObject("data").get("order_id").getAsString();
        // Only the second order is marked paid, so each of the two lists gets exactly one row.
        TestSupport.post("_backend/paid?order=" + paid);
        return new String[]{unpaid, paid};
    }

    private static View firstRow(FragmentActivity activity, String title) {
        MyOrderPayFragment fragment = (MyOrderPayFragment) MyOrderPayFragment.getInstance(title);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // getChildCount waits for a laid-out row rather than just for data, so getChildAt(0) below
        // is not null.
        TestSupport.waitUntil(() -> fragment.rvOrder.getChildCount() > 0);
        assertEquals(1, fragment.rvOrder.getAdapter().getItemCount());
        return fragment.rvOrder.getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidOrdersCountDownAndPay() {
        String unpaid = orders("13700007006")[0];
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View row = firstRow(activity, "待完成");
        assertEquals("价  格：¥5600.00 ", text(row, R.id.tv_item_my_order_bottom_left));
        assertEquals("-¥200.00", text(row, R.id.tv_item_card_price));
        // The pay button shows a minutes:seconds countdown. Accepting 29 or 30 minutes lets the
        // check pass whether or not a second has ticked since the order was made.
        assertTrue(text(row, R.id.btn_item_my_order_bottom_right).matches("付款 (29|30):\\d\\d"));

        row.findViewById(R.id.btn_item_my_order_bottom_right).performClick();
        // Paying is waited on, and the intent must carry the whole OrderBean with the unpaid
        // order's id.
        TestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, ((OrderBean) pay.getSerializableExtra("data")).getOrder_id());
    }

    @Test
    public void paidOrdersShowTheirPricesAndUpgrade() {
        String paid = orders("13700007007")[1];
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View row = firstRow(activity, "已完成");
        assertEquals("原价:", text(row, R.id.tv_item_card));
        assertEquals("¥1980.00", text(row, R.id.tv_item_card_price));
        // A paid order shows 原价 with the same ¥1980.00 in both price fields and hides the bottom
        // pay bar.
        assertEquals("¥1980.00", text(row, R.id.tv_item_coupon_price));
        assertEquals(View.GONE, row.findViewById(R.id.all_bottom_order).getVisibility());

        row.findViewById(R.id.tv_isupgrade).performClick();
        Intent upgrade = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyUpgradeCourseListActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals(paid, upgrade.getStringExtra("content"));
    }

    /** A fragment made without a title lists the paid orders. */
    @Test
    public void noTitleListsThePaidOrders() {
        orders("13700019001");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A null title falls to the paid list, so the row shows 原价: instead of the pending list's
        // 优惠券:.
        assertEquals("原价:", text(firstRow(activity, null), R.id.tv_item_card));
    }

    /** Recreated by the system (a rotation), 待完成 still lists the unpaid orders. */
    @Test
    public void pendingOrdersStayPendingWhenRecreated() {
        orders("13700019002");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        firstRow(host.get(), "待完成");
        host.recreate();
        // After recreate the restored fragment is found by container id, and 优惠券: on its row shows
        // it still lists the unpaid order.
        MyOrderPayFragment again = (MyOrderPayFragment) host.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        TestSupport.waitUntil(() -> again.rvOrder.getChildCount() > 0);
        assertEquals("优惠券:", text(again.rvOrder.getChildAt(0), R.id.tv_item_card));
    }
}
