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
        TestSupport.signIn("13700007005");
        ActivityController<McardListActivity> controller = Robolectric.buildActivity(McardListActivity.class).setup();
        McardListActivity activity = controller.get();
        TestSupport.waitUntil(() -> activity.rv_coupon_mcardlist.getChildCount() == 2);
        assertEquals(View.GONE, activity.layout_empty.getVisibility());

        TestSupport.post("facetf/card/receive?card_id=9004");
        controller.pause().resume();
        TestSupport.waitUntil(() -> activity.rv_coupon_mcardlist.getChildCount() == 3);

        activity.rv_coupon_mcardlist.getChildAt(0).findViewById(R.id.tv_now_get_coupon).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MuserCardCourseActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9001", intent.getStringExtra("card_id"));
    }

    @Test
    public void noCardsOfferTheCouponCentre() {
        TestSupport.signOut();
        McardListActivity activity = Robolectric.buildActivity(McardListActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.layout_empty.getVisibility() == View.VISIBLE);
        activity.btn_empty.performClick();
        assertEquals(CouponActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
