package com.telbevan.college.view.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.telbevan.college.R;
import com.telbevan.college.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 领券中心: the claimable coupons; a tap claims one into the user's cards. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    @Test
    public void aTapClaimsTheCoupon() {
        TestSupport.signIn("13700007004");
        // Fetched with the same signed-in user, so its order and size match what the activity
        // shows.
        JsonArray centre = TestSupport.post("facetf/card/lists").getAsJsonArray("data");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.rv_coupon.getChildCount() > 0);
        assertEquals(centre.size(), activity.rv_coupon.getAdapter().getItemCount());
        View row = activity.rv_coupon.getChildAt(0);
        assertEquals(centre.get(0).getAsJsonObject().get("card_title").getAsString(),
                ((android.widget.TextView) row.findViewById(R.id.tv_use)).getText().toString());

        row.performClick();
        // A claimed row shows iv_get_old and hides the claim button.
        TestSupport.waitUntil(() -> row.findViewById(R.id.iv_get_old).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row.findViewById(R.id.tv_now_get_coupon).getVisibility());
        // The whole mycard reply is searched as text for the card id, so any field holding that id
        // counts.
        assertTrue(TestSupport.post("facetf/card/mycard").toString()
                .contains(centre.get(0).getAsJsonObject().get("card_id").getAsString()));
    }

    /** Claimed and unclaimed coupons keep their own look when scrolling reuses their rows. */
    @Test
    public void scrolledRowsKeepTheirClaimedState() {
        TestSupport.signIn("13700007006");
        // Claims four coupons so the list holds both claimed and unclaimed rows; the centre list
        // is read after this, so its card_status values reflect the claims.
        for (String id : new String[]{"9003", "9007", "9009", "9011"}) TestSupport.post("facetf/card/receive?card_id=" + id);
        JsonArray centre = TestSupport.post("facetf/card/lists").getAsJsonArray("data");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        TestSupport.waitUntil(() -> activity.rv_coupon.getChildCount() > 0);
        // Scrolling far to the end and back makes the RecyclerView reuse rows for other positions,
        // which is what the checks look at.
        activity.rv_coupon.scrollBy(0, 10_000);
        assertRowsShow(activity.rv_coupon, centre);
        activity.rv_coupon.scrollBy(0, -10_000);
        assertRowsShow(activity.rv_coupon, centre);
    }

    private static void assertRowsShow(RecyclerView list, JsonArray centre) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // getChildAdapterPosition maps each on-screen row to its index in the data; the test
            // counts card_status "1" as claimed.
            boolean claimed = "1".equals(centre.get(list.getChildAdapterPosition(row)).getAsJsonObject().get("card_status").getAsString());
            assertEquals(claimed ? View.GONE : View.VISIBLE, row.findViewById(R.id.tv_now_get_coupon).getVisibility());
            assertEquals(claimed ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_get_old).getVisibility());
        }
    }
}
