/*
 * Checks the coupon picker screen. open launches it with the order's confirm bean and no
 * preselection, then waits until one row per coupon is bound; check reaches a row's checkbox. The
 * first test takes a real order confirmation from the backend, selects two rows in turn to show
 * that the choice is exclusive, reads the result that the right button sets, and then leaves
 * through the bottom no-coupon item. The second builds twelve coupons in JSON so that the
 * preselected one lies below the first screen of rows.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;
import com.telbevan.college.model.bean.CinfirmOrderbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Picking one of the order's coupons, or none. */
@RunWith(RobolectricTestRunner.class)
public class UseCouponActivityTest {

    /**
     * isck "0" with an empty ckCardid means no coupon is preselected; the twelve-coupon test
     * passes "1" and an id instead.
     */
    private static UseCouponActivity open(CinfirmOrderbean confirm) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseCouponActivity.class)
                .putExtra("quanlist", confirm).putExtra("isck", "0").putExtra("ckCardid", "");
        UseCouponActivity activity = Robolectric.buildActivity(UseCouponActivity.class, intent).setup().get();
        // Waiting for one child per coupon holds only while every row fits on screen, so open
        // suits short lists; the twelve-coupon test waits for any row instead.
        TestSupport.waitUntil(() -> activity.rv_coupon.getChildCount() == confirm.getCard().size());
        return activity;
    }

    /**
     * row is a child index of the RecyclerView, not an adapter position; the two match only while
     * the list is unscrolled.
     */
    private static CheckBox check(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.iv_select);
    }

    @Test
    public void oneCouponGoesBackOrNone() {
        TestSupport.signIn("13700007003");
        CinfirmOrderbean confirm = new Gson().fromJson(TestSupport.post("facetf/order/confirm?set_id=12")
                .getAsJsonObject("data"), CinfirmOrderbean.class);
        UseCouponActivity activity = open(confirm);
        check(activity.rv_coupon, 0).performClick();
        // Clicking row 1 after row 0 must clear row 0; settle lets the adapter rebind before the
        // checked states are read.
        check(activity.rv_coupon, 1).performClick();
        TestSupport.settle();
        assertFalse(check(activity.rv_coupon, 0).isChecked());
        assertTrue(check(activity.rv_coupon, 1).isChecked());
        activity.getBtRight().performClick();
        Intent result = shadowOf(activity).getResultIntent();
        // The picked coupon returns with result code 1, isquan "true", and the card's id, type and
        // face value as strings.
        assertEquals(1, shadowOf(activity).getResultCode());
        CinfirmOrderbean.CardBean card = confirm.getCard().get(1);
        assertEquals("true", result.getStringExtra("isquan"));
        assertEquals(card.getCard_id(), result.getStringExtra("cardid"));
        assertEquals(card.getCard_type(), result.getStringExtra("cardtype"));
        assertEquals(card.getCard_facevalue(), result.getStringExtra("cardnum"));

        UseCouponActivity none = open(confirm);
        // The bottom item picks no coupon: the screen finishes at once with isquan "false" and an
        // empty card id.
        none.ll_bton_item.performClick();
        assertTrue(none.isFinishing());
        assertEquals("false", shadowOf(none).getResultIntent().getStringExtra("isquan"));
        assertEquals("", shadowOf(none).getResultIntent().getStringExtra("cardid"));
    }

    /** The caller's coupon goes back as chosen although its row, far down, was never shown. */
    @Test
    public void preselectedCouponBelowTheScreenGoesBack() {
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            // i runs from 0 to 11, giving ids 9100 to 9111 and face values 10 to 21; id 9111 is
            // the twelfth card, with face value 21, as the assertions below expect.
            cards.append(i > 0 ? "," : "").append("{\"card_id\":\"" + (9100 + i) + "\",\"card_type\":\"2\",\"card_facevalue\":\""
                    + (10 + i) + "\",\"card_count\":\"¥" + (10 + i) + "\",\"card_title\":\"立减券\"}");
        }
        CinfirmOrderbean confirm = new Gson().fromJson("{\"card\":[" + cards + "]}", CinfirmOrderbean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UseCouponActivity.class)
                .putExtra("quanlist", confirm).putExtra("isck", "1").putExtra("ckCardid", "9111");
        UseCouponActivity activity = Robolectric.buildActivity(UseCouponActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> activity.rv_coupon.getChildCount() > 0);
        // Fewer than 12 children shows that the preselected row was never bound, so the returned
        // coupon must come from the data and not from a row's checkbox.
        assertTrue(activity.rv_coupon.getChildCount() < 12);
        activity.getBtRight().performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("true", result.getStringExtra("isquan"));
        assertEquals("9111", result.getStringExtra("cardid"));
        assertEquals("2", result.getStringExtra("cardtype"));
        assertEquals("21", result.getStringExtra("cardnum"));
    }
}
