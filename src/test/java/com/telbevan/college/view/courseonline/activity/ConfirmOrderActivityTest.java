/*
 * Drives the order confirmation screen against the test backend and checks the totals it shows and
 * the order it submits. Each test signs in, builds the screen from intent extras and reads its
 * text fields. Coupon choices are fed in as results of the coupon picker. `submitted` then presses
 * submit and takes the order handed to the pay page. That order is looked up again on the backend
 * to check what was stored.
 */
package com.telbevan.college.view.courseonline.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.ClassBean;
import com.telbevan.college.model.bean.OrderBean;
import com.telbevan.college.view.home.activity.UseCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Confirming an order: the upgrade price, the coupon rules, and the submit that opens the pay page. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {

    /**
     * Points the caller's extras at the confirm screen, so each test builds only the extras it
     * needs.
     */
    private static Intent start(Intent extras) {
        return extras.setClass(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
    }

    /**
     * Submitting is the step both tests end with, so it is shared; it returns the order passed
     * under "data" to the pay page.
     */
    private static OrderBean submitted(ConfirmOrderActivity activity) {
        activity.btnSumbitOrder.performClick();
        // The screen finishes itself once submit has gone through, so waiting for that ensures the
        // pay page has been started before its intent is read.
        TestSupport.waitUntil(activity::isFinishing);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        return (OrderBean) pay.getSerializableExtra("data");
    }

    /** An upgrade costs the new course less the old order, and its submit carries the old order and the remark. */
    @Test
    public void upgradeCostsTheDifference() {
        TestSupport.signIn("13700007001");
        // The old order the upgrade starts from; its id is passed to the screen and must come back
        // as the new order's upgrade source.
        String old = TestSupport.post("facetf/order/add?set_id=12").getAsJsonObject("data").get("order_id").getAsString();
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class, start(new Intent()
                .putExtra("course_id", "11").putExtra("order_id", old).putExtra("tag", "upgrade"))).setup().get();
        // The prices arrive from the backend after setup, so the total is empty until they load.
        TestSupport.waitUntil(() -> activity.tvPrice.getText().length() > 0);
        assertEquals("¥12800.00", activity.tvNowPriceItem.getText().toString());
        assertEquals("¥5800.00", activity.tv_now_price_item_jiu.getText().toString());
        // The total is new minus old: 12800 − 5800 = 7000, shown with one decimal here but with
        // two decimals ("7000.00") in the submitted order.
        assertEquals("合计:  ¥7000.0", activity.tvPrice.getText().toString());

        // The remark typed here must reach the saved order, which `remarks` checks below.
        activity.editRemark.setText("周末上课");
        OrderBean order = submitted(activity);
        assertEquals("7000.00", order.getCourse_price());
        JsonObject saved = TestSupport.post("facetf/order/det?order_id=" + order.getOrder_id()).getAsJsonObject("data");
        assertEquals(old, saved.get("upgrade_from").getAsString());
        assertEquals("周末上课", saved.get("remarks").getAsString());
    }

    /** A percentage card (8.5折, or a claimed 9折) takes 85% (90%) of the total, a cash card takes its value off, no card restores it; the order gets the card. */
    @Test
    public void couponRulesAndClassSubmit() {
        TestSupport.signIn("13700007002");
        // The first class of set 12 from the backend, passed whole as a ClassBean so the screen
        // needs no id lookup.
        JsonObject cls = TestSupport.post("facetf/selcenter/lists?set_id=12").getAsJsonArray("data").get(0).getAsJsonObject();
        ConfirmOrderActivity activity = Robolectric.buildActivity(ConfirmOrderActivity.class,
                start(new Intent().putExtra("data", new Gson().fromJson(cls, ClassBean.class)))).setup().get();
        // Without a card the total is the class price, written with no space after ¥; once a card
        // result has arrived it is written with a space.
        assertEquals("合计:  ¥5800.0", activity.tvPrice.getText().toString());
        TestSupport.settle();

        activity.all_bottom_quan.performClick();
        // Tapping the coupon row must start the picker; its intent is reused for every result fed
        // back below.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(UseCouponActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, 1, card("9002", "3", "8.5"));
        // Type "3" with value 8.5 is a percentage card: 5800 × 0.85 = 4930.
        assertEquals("合计:  ¥ 4930.0", activity.tvPrice.getText().toString());
        assertEquals("8.5折", activity.tv_old_price_item_quan.getText().toString());
        shadowOf(activity).receiveResult(picker, 1, card("9001", "2", "200"));
        // Type "2" with value 200 is a cash card: 5800 − 200 = 5600, replacing the earlier card
        // rather than adding to it.
        assertEquals("合计:  ¥ 5600.0", activity.tvPrice.getText().toString());
        assertEquals("- ¥200", activity.tv_old_price_item_quan.getText().toString());
        // "isquan" false drops the card, bringing back the full 5800.
        shadowOf(activity).receiveResult(picker, 1, new Intent().putExtra("isquan", "false").putExtra("cardid", "").putExtra("cardnum", ""));
        assertEquals("合计:  ¥ 5800.0", activity.tvPrice.getText().toString());
        // Claiming card 9008 on the backend gives its face value, which is passed as the card
        // value; the 9折 label and 5800 × 0.9 = 5220 follow from it.
        String claimed = TestSupport.post("facetf/card/receive?card_id=9008").getAsJsonObject("data").get("card_facevalue").getAsString();
        shadowOf(activity).receiveResult(picker, 1, card("9008", "3", claimed));
        assertEquals("合计:  ¥ 5220.0", activity.tvPrice.getText().toString());
        assertEquals("9折", activity.tv_old_price_item_quan.getText().toString());
        // Card 9002 is chosen again so that the submit carries it, which the price and card id
        // checks below depend on.
        shadowOf(activity).receiveResult(picker, 1, card("9002", "3", "8.5"));

        OrderBean order = submitted(activity);
        // The submitted price is the discounted total 4930, written with two decimals.
        assertEquals("4930.00", order.getCourse_price());
        JsonObject saved = TestSupport.post("facetf/order/det?order_id=" + order.getOrder_id()).getAsJsonObject("data");
        assertEquals(cls.get("class_id").getAsString(), saved.get("class_id").getAsString());
        assertEquals("9002", saved.get("card_id").getAsString());
    }

    /**
     * Builds the picker's result for a chosen card: its id, its type and the value the type
     * applies.
     */
    private static Intent card(String id, String type, String value) {
        return new Intent().putExtra("isquan", "true").putExtra("cardid", id).putExtra("cardtype", type).putExtra("cardnum", value);
    }
}
