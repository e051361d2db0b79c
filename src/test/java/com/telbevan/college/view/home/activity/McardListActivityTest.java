/*
 * Checks McardListActivity, the signed-in user's card list in rv_coupon_mcardlist, with
 * layout_empty shown when there are no cards. Cards are added through the backend's receive
 * endpoint and used through its order endpoint before or during a test. A pause and resume reloads
 * the list, a row's tv_now_get_coupon opens MuserCardCourseActivity with that card's id, and
 * btn_empty opens CouponActivity.
 */
package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telbevan.college.R;
import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The user's cards: 去使用 opens the courses of the card, the list reloads on resume, no cards offers the coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class McardListActivityTest {

    @Test
    public void cardsReloadOnResumeAndOpenTheirCourses() {
        // This account starts with two cards, as the first wait requires.
        TestSupport.signIn("13700007005");
        ActivityController<McardListActivity> controller = Robolectric.buildActivity(McardListActivity.class).setup();
        McardListActivity activity = controller.get();
        TestSupport.waitUntil(() -> activity.rv_coupon_mcardlist.getChildCount() == 2);
        assertEquals(View.GONE, activity.layout_empty.getVisibility());

        // The card received here must show only after pause and resume, with the list at three
        // rows.
        TestSupport.post("facetf/card/receive?card_id=9004");
        controller.pause().resume();
        TestSupport.waitUntil(() -> activity.rv_coupon_mcardlist.getChildCount() == 3);

        // Row 0 holds card 9001, so the started intent carries card_id "9001" as a String extra.
        activity.rv_coupon_mcardlist.getChildAt(0).findViewById(R.id.tv_now_get_coupon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MuserCardCourseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9001", intent.getStringExtra("card_id"));
    }

    /** A usable card keeps its 去使用 button when scrolling reuses the row of a used one. */
    @Test
    public void scrolledRowsKeepTheirState() {
        TestSupport.signIn("13700007008");
        // Six cards are received and four are used through orders on set 12, giving the
        // usable-first, used-after order that the position check below relies on.
        for (String id : new String[]{"9003", "9004", "9006", "9007", "9008", "9010"}) TestSupport.post("facetf/card/receive?card_id=" + id);
        for (String id : new String[]{"9001", "9003", "9006", "9007"}) TestSupport.post("facetf/order/add?set_id=12&card_id=" + id);
        McardListActivity activity = Robolectric.buildActivity(McardListActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.rv_coupon_mcardlist.getChildCount() > 0);
        // Scrolling 10,000 px down and then back up makes rows be recycled and rebound in both
        // directions; after each scroll every visible row is judged by its adapter position, not
        // its child index.
        for (int dy : new int[]{10_000, -10_000}) {
            activity.rv_coupon_mcardlist.scrollBy(0, dy);
            for (int i = 0; i < activity.rv_coupon_mcardlist.getChildCount(); i++) {
                View row = activity.rv_coupon_mcardlist.getChildAt(i);
                boolean usable = activity.rv_coupon_mcardlist.getChildAdapterPosition(row) < 4; // 4 usable, then 4 used
                assertEquals(usable ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_now_get_coupon).getVisibility());
                assertEquals(usable ? View.GONE : View.VISIBLE, row.findViewById(R.id.iv_get_old).getVisibility());
            }
        }
    }

    @Test
    public void noCardsOfferTheCouponCentre() {
        // Signed out, the list is empty and layout_empty must show.
        TestSupport.signOut();
        McardListActivity activity = Robolectric.buildActivity(McardListActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.layout_empty.getVisibility() == View.VISIBLE);
        activity.btn_empty.performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
